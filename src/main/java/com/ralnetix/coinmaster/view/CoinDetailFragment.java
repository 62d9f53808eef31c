/*
 * Shows the detail screen for one coin: its price, percentage changes, supply figures, a price
 * chart, per-exchange prices, an optional Twitter timeline and a favourite toggle. onCreateView
 * resolves the coin id and looks for cached CoinData in GlobalEngine's lists, then configures the
 * shared DetailEngine and subscribes to it. If nothing is cached it requests DETAIL, and done()
 * later stores the engine's data and calls updateCoinData; otherwise updateCoinData runs at once,
 * and in both paths it requests the chart. Engine results arrive through done, chartDone,
 * chartError and detailError, which post their view work to the main thread. onDestroyView
 * unsubscribes.
 */
package com.ralnetix.coinmaster.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.WebActivity;
import com.ralnetix.coinmaster.controller.DetailEngine;
import com.ralnetix.coinmaster.controller.GlobalEngine;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.global.CoinData;
import com.ralnetix.coinmaster.model.global.CoinInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the DetailEngine listener, so the engine pushes detail, exchange and chart results back
 * into this fragment.
 */
public class CoinDetailFragment extends Fragment implements DetailEngine.DetailEngineListener {

    /**
     * Created in onCreateView with the no-argument constructor, so it is bound to that thread's
     * looper (the main thread), and runnables posted here touch views safely.
     */
    Handler mHandler;
    View mRootView;
    /**
     * Shared singleton; the setters in onCreateView overwrite whatever another screen configured
     * before this one.
     */
    DetailEngine mEngine;
    /**
     * Captured once at creation; every price, market cap and volume string is formatted against
     * this currency.
     */
    GlobalVar.BASE_CURRENCY mBaseCurrency;
    LineChart mChart;

    /**
     * Null until found in a cached list or delivered by a DETAIL callback; updateCoinData,
     * toggleStar and updateExchangeData all read it.
     */
    CoinData mCoinData;
    String mId;
    /**
     * Never null, because findCoinInfo returns an empty CoinInfo for unknown ids.
     */
    CoinInfo mCoinInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHandler = new Handler();
        mRootView = inflater.inflate(R.layout.fragment_coin_detail, container, false);
        mChart = mRootView.findViewById(R.id.coinChart);

        // A missing "id" argument falls back to "bitcoin", so the screen always has a coin to
        // show.
        Bundle args = getArguments();
        if(args.containsKey("id")) {
            mId = args.getString("id");
        } else {
            mId = "bitcoin";
        }
        // Cached data lets the screen render immediately without waiting for a DETAIL request.
        mCoinData = findCoinData();
        mCoinInfo = findCoinInfo();
        if(mCoinInfo != null) {
            if(mCoinInfo.getTwitterId() != null) {
                mRootView.findViewById(R.id.twitter_layout).setVisibility(View.VISIBLE);
                String timelineHtml = "<a class=\"twitter-timeline\" data-lang=\"ko\" href=\"https://twitter.com/"+mCoinInfo.getTwitterId()+"?ref_src=twsrc%5Etfw\"></a> <script async src=\"//platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";
                WebView webView = mRootView.findViewById(R.id.timeline_webview);
                webView.setVisibility(View.VISIBLE);
                // The widget script needs JavaScript and DOM storage to render; caching is turned
                // off so each load fetches a fresh timeline.
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.loadDataWithBaseURL("https://twitter.com", timelineHtml, "text/html", "UTF-8", null);
            }
        }

        mBaseCurrency = GlobalEngine.getInstance().getBaseCurrency();
        mEngine = DetailEngine.getInstance();
        // The engine is given id, cached data, default unit D1 and the chart before subscribing,
        // so any request below already carries the right parameters and its callback reaches this
        // fragment.
        mEngine.setBaseCurrency(GlobalEngine.getInstance().getBaseCurrency());
        mEngine.setId(mId);
        mEngine.setCoinData(mCoinData);
        mEngine.setUnit(GlobalVar.UNIT.D1);
        mEngine.setChart(mChart);
        mEngine.subscribe(this);

        // Either branch ends with exactly one chart request: here through done(DETAIL) calling
        // updateCoinData, otherwise through updateCoinData directly.
        if(mCoinData == null) {
            mEngine.request(DetailEngine.DetailEngineListener.DETAIL_TYPE.DETAIL);
        } else {
            updateCoinData();
        }

        final TextView unitButton = mRootView.findViewById(R.id.unit_button);
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .items(R.array.detail_unit)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Choosing the label already shown does nothing, so the chart is not
                        // reloaded for an unchanged unit.
                        if(!unitButton.getText().equals(text)) {
                            unitButton.setText(text);
                            GlobalVar.UNIT unit = GlobalVar.UNIT.getUnit(text.toString());
                            // Clearing the data makes the chart draw its no-data text (the loading
                            // string) while the new unit's series is fetched.
                            mChart.setData(null);
                            mChart.notifyDataSetChanged();
                            try {
                                mChart.invalidate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The unit must be set before requestChart, since the engine builds
                            // the request from its stored unit.
                            mEngine.setUnit(unit);
                            mEngine.requestChart();
                        }
                    }
                })
                .build();
        // The dialog is built once per view and reused on each tap.
        unitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        // The chart is display-only: touch, zoom and scaling are off, and a max visible value
        // count of 0 hides per-point value labels.
        mChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(0);
        mChart.setNoDataText(getString(R.string.loading));
        mChart.setNoDataTextColor(getContext().getResources().getColor(R.color.text_black));
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setScaleXEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setMinOffset(0);
        mChart.setExtraBottomOffset(5);
        mChart.setExtraRightOffset(1);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawLabels(false);
        // The true flag forces exactly seven evenly spaced labels rather than letting the library
        // choose nice values.
        xAxis.setLabelCount(7, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceMin(1f);
        xAxis.setSpaceMax(1f);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(getContext().getResources().getColor(R.color.text_black));

        // The left axis is hidden, but its 25 percent top and bottom spacing still pads the
        // plotted range.
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);
        yAxis.setSpaceTop(25);
        yAxis.setSpaceBottom(25);

        yAxis = mChart.getAxisRight();
        yAxis.setDrawTopYLabelEntry(false);
        // Price labels appear only on the right axis. With spaceTop and spaceBottom of 25, a range
        // of 100 to 200 is padded by 25 on each side, giving roughly 75 to 225.
        yAxis.setLabelCount(7, true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.LTGRAY);
        yAxis.setTextSize(8f);
        yAxis.setTextColor(getContext().getResources().getColor(R.color.text_black));
        yAxis.setSpaceBottom(25);
        yAxis.setSpaceTop(25);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment synchronously; the check skips the pop when the fragment is
                // already detached.
                if(getActivity() != null) {
                    ((MainActivity)getActivity()).getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });

        return mRootView;
    }

    /**
     * Binds mCoinData to the views on the main thread, then requests the chart. The runnable reads
     * mCoinData when it runs, not when it is posted.
     */
    private void updateCoinData() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageView icon = mRootView.findViewById(R.id.coin_icon);
                TextView symbol = mRootView.findViewById(R.id.coin_symbol);
                TextView name = mRootView.findViewById(R.id.coin_name);
                TextView coin_price = mRootView.findViewById(R.id.coin_price);
                TextView change1h = mRootView.findViewById(R.id.change1h);
                TextView change24h = mRootView.findViewById(R.id.change24h);
                TextView change7d = mRootView.findViewById(R.id.change7d);
                TextView market_cap = mRootView.findViewById(R.id.coin_market_cap);
                TextView rank = mRootView.findViewById(R.id.coin_rank);
                TextView available_supply = mRootView.findViewById(R.id.available_supply);
                TextView total_supply = mRootView.findViewById(R.id.total_supply);
                TextView volume = mRootView.findViewById(R.id.volume);

                // Rebinding replaces any listener set by an earlier call, so repeated updates do
                // not stack click handlers.
                mRootView.findViewById(R.id.star_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleStar(mCoinData.getId());
                    }
                });

                // Shows the filled or empty star from the persisted favourites before the user
                // taps anything.
                updateStar(mCoinData.getId());

                String iconPath = mCoinData.getImageUrl();
                Glide.with(CoinApplication.getContext())
                        .load(iconPath)
                        .into(icon);

                symbol.setText(mCoinData.getSymbol());
                name.setText(mCoinData.getName());

                // The price string is parsed to a double and formatted by GlobalVar for the base
                // currency, with the currency's display name appended.
                coin_price.setText(GlobalVar.getPriceString(Double.parseDouble(mCoinData.getPrice()), mBaseCurrency) + " " + mBaseCurrency.getCurrencyDisplayName());

                change1h.setText(mCoinData.getChange1h() + " %");
                change24h.setText(mCoinData.getChange24h() + " %");
                change7d.setText(mCoinData.getChange7d() + " %");

                // Colouring needs a Context for resources, so it is skipped when the fragment is
                // detached.
                if(getContext() != null) {
                    // "---" marks a missing change value; it is shown as-is and keeps the default
                    // colour. A value of exactly 0 counts as non-negative and gets the increase
                    // colour.
                    if (!mCoinData.getChange1h().equals("---")) {
                        double c = Double.parseDouble(mCoinData.getChange1h());
                        if (c < 0) {
                            change1h.setTextColor(getContext().getResources().getColor(R.color.decrease));
                        } else {
                            change1h.setTextColor(getContext().getResources().getColor(R.color.increase));
                        }
                    }
                    if (!mCoinData.getChange24h().equals("---")) {
                        double c = Double.parseDouble(mCoinData.getChange24h());
                        if (c < 0) {
                            change24h.setTextColor(getContext().getResources().getColor(R.color.decrease));
                        } else {
                            change24h.setTextColor(getContext().getResources().getColor(R.color.increase));
                        }
                    }
                    if (!mCoinData.getChange7d().equals("---")) {
                        double c = Double.parseDouble(mCoinData.getChange7d());
                        if (c < 0) {
                            change7d.setTextColor(getContext().getResources().getColor(R.color.decrease));
                        } else {
                            change7d.setTextColor(getContext().getResources().getColor(R.color.increase));
                        }
                    }
                }


                // "%,.0f" rounds to a whole number with grouping in the default locale, e.g.
                // 1234567.89 becomes "1,234,568".
                market_cap.setText(String.format("%,.0f", Double.parseDouble(mCoinData.getMarketCap())) + " " + mBaseCurrency.getCurrencyDisplayName());
                rank.setText(mCoinData.getRank() + " " + getString(R.string.rank));
                available_supply.setText(String.format("%,.0f", Double.parseDouble(mCoinData.getAvailableSupply())) + " " + mCoinData.getSymbol());
                total_supply.setText(String.format("%,.0f", Double.parseDouble(mCoinData.getTotalSupply())) + " " + mCoinData.getSymbol());
                volume.setText(String.format("%,.0f", Double.parseDouble(mCoinData.getVolume())) + " " + mBaseCurrency.getCurrencyDisplayName());

                mRootView.findViewById(R.id.coinmarketcap_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the coin's CoinMarketCap page in WebActivity. The URL is built
                        // from the coin id, and the extras carry a fixed title and an ad flag.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://coinmarketcap.com/currencies/"+ mCoinData.getId());
                        bundle.putBoolean("ad", true);
                        bundle.putString("title", "코인마켓캡");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });

        // Runs right after the post rather than inside it, so the chart result can arrive before
        // the text views are filled.
        mEngine.requestChart();
    }

    /**
     * Keeps two favourite stores in step: the persisted id list in FileManager and the in-memory
     * CoinData list in GlobalEngine. It then broadcasts "refreshStar" locally so other screens can
     * reload, and redraws the icon.
     */
    private void toggleStar(String id) {
        ArrayList<String> stars = FileManager.getInstance().getStars();
        Intent intent = null;
        // With no stored list yet, only addStars is called before broadcasting; the in-memory star
        // list is left as it is.
        if(stars == null){
            FileManager.getInstance().addStars(id);
            intent = new Intent("refreshStar");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else {
            if(stars.contains(id)){
                FileManager.getInstance().removeStars(id);
                List<CoinData> tempStar = GlobalEngine.getInstance().getStarData();
                // Stops at the first matching id, so removing while iterating never skips over
                // shifted elements.
                for(int i=0 ;i<tempStar.size(); i++){
                    if(tempStar.get(i).getId().equals(id)){
                        tempStar.remove(i);
                        break;
                    }
                }
                GlobalEngine.getInstance().setStarData(tempStar);
            } else {
                FileManager.getInstance().addStars(id);
                List<CoinData> tempStar = GlobalEngine.getInstance().getStarData();
                // Appends the CoinData object currently shown, so the favourites list holds the
                // same instance as this screen.
                tempStar.add(mCoinData);
                GlobalEngine.getInstance().setStarData(tempStar);
            }
            intent = new Intent("refreshStar");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
        // Re-reads the persisted list, so the icon reflects what FileManager now holds.
        updateStar(id);
    }

    private void updateStar(String id) {
        ArrayList<String> stars = FileManager.getInstance().getStars();
        // When no list has been stored, the icon keeps the layout's default drawable.
        if(stars != null){
            ImageView starIcon = mRootView.findViewById(R.id.star_icon);
            if(stars.contains(id)){
                starIcon.setImageDrawable(CoinApplication.getContext().getResources().getDrawable(R.drawable.ic_star));
            } else {
                starIcon.setImageDrawable(CoinApplication.getContext().getResources().getDrawable(R.drawable.ic_star_border));
            }
        }
    }

    /**
     * Returns the GlobalEngine entry for mId, or a fresh CoinInfo when there is none, so callers
     * never receive null.
     */
    private CoinInfo findCoinInfo() {
        GlobalEngine engine = GlobalEngine.getInstance();
        if(engine.getCoinInfoMap().containsKey(mId)){
            return engine.getCoinInfoMap().get(mId);
        } else {
            return new CoinInfo();
        }
    }

    /**
     * Searches market, then starred, then wallet data, and returns the first id match. Null means
     * no cached copy, which makes onCreateView request DETAIL from the engine.
     */
    private CoinData findCoinData() {
        GlobalEngine engine = GlobalEngine.getInstance();

        List<CoinData> marketData = engine.getMarketData();
        for(int i=0; i<marketData.size(); i++) {
            CoinData data = marketData.get(i);
            if(data.getId().equals(mId)){
                return data;
            }
        }

        List<CoinData> starData = engine.getStarData();
        for(int i=0; i<starData.size(); i++) {
            CoinData data = starData.get(i);
            if(data.getId().equals(mId)){
                return data;
            }
        }

        List<CoinData> walletData = engine.getWalletData();
        for(int i=0; i<walletData.size(); i++) {
            CoinData data = walletData.get(i);
            if(data.getId().equals(mId)){
                return data;
            }
        }

        return null;
    }

    /**
     * Fills the exchange list on the main thread from the engine's market-to-price map. Each kept
     * exchange is inflated as a row showing its name and formatted price.
     */
    private void updateExchangeData() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout exchangeLayout = mRootView.findViewById(R.id.exchange_layout);
                Map<String, String> exchangeMap = mEngine.getExchangeMap();
                if(exchangeMap != null && exchangeMap.size() > 0 && getContext() != null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    int cnt = 0;
                    for(String market : exchangeMap.keySet()) {
                        // With a reference price of "100" the cutoff is 50: a quote of 49.9 is
                        // dropped and 50 is kept, since the test is strictly less-than.
                        double price = Double.parseDouble(exchangeMap.get(market));
                        // skip exchanges quoting less than half the reference price
                        if(price < Double.parseDouble(mCoinData.getPrice()) * 0.5) {
                            continue;
                        }
                        View item = inflater.inflate(R.layout.exchange_item, null, false);
                        TextView title = item.findViewById(R.id.title);
                        TextView value = item.findViewById(R.id.value);
                        title.setText(market);
                        value.setText(GlobalVar.getPriceString(Double.parseDouble(exchangeMap.get(market)), mBaseCurrency) + " " + mBaseCurrency.getCurrencyDisplayName());
                        exchangeLayout.addView(item);
                        ++cnt;
                    }

                    // The list is shown only if at least one quote passed the filter; otherwise
                    // its visibility is left unchanged.
                    if(cnt > 0) {
                        exchangeLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null or empty map, or a detached fragment, hides the list entirely.
                    exchangeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void done(DetailEngine.DetailEngineListener.DETAIL_TYPE type) {
        Log.d("DONE", type.toString());
        switch (type) {
            case DETAIL:
                mCoinData = mEngine.getCoinData();
                updateCoinData();
                break;
            case EXCHANGE:
                updateExchangeData();
                break;
            default:
                break;
        }
    }

    @Override
    public void chartDone(float high, float low, LineData data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
            }
        });
        // Clears any touch or highlight state left over from the previous data set before the new
        // one is assigned.
        mChart.resetTracking();
        mChart.setData(data);
        mChart.notifyDataSetChanged();
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                try {
                    mChart.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView lowTextView = mRootView.findViewById(R.id.low_text);
                TextView highTextView = mRootView.findViewById(R.id.high_text);
                lowTextView.setText(GlobalVar.getPriceString(low, mBaseCurrency) + " " + mBaseCurrency.getCurrencyDisplayName());
                highTextView.setText(GlobalVar.getPriceString(high, mBaseCurrency) + " " + mBaseCurrency.getCurrencyDisplayName());
            }
        });
    }

    @Override
    public void chartError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                mChart.setNoDataText("데이터가 없습니다");
                try {
                    mChart.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detailError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                chartError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Subscribed in onCreateView; the shared engine stops calling back into this view.
        mEngine.unsubscribe(this);
        super.onDestroyView();
    }
}

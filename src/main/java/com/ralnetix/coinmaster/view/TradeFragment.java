/*
 * Shows a live order book and the latest trades for one coin on one exchange, picked by the
 * "company" ordinal and "currency" string in the fragment arguments. onCreateView builds a
 * two-page pager (order book first, trades second), wires the exchange picker and back button, and
 * subscribes the fragment to a TradeEngine. While the fragment is resumed, a timer asks the engine
 * to refresh every five seconds. The engine answers through tradeDone and orderBookDone, which
 * post to a Handler made in onCreateView so the adapters and the progress, check and loading views
 * change on that thread. Without arguments no engine is made, and every refresh then does nothing.
 */
package com.ralnetix.coinmaster.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.TradeEngine;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.trade.OrderBookData;
import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;
import com.ralnetix.coinmaster.model.trade.TradeData;
import com.ralnetix.coinmaster.view.adapter.OrderBookAdapter;
import com.ralnetix.coinmaster.view.adapter.TradeAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TradeFragment extends Fragment implements TradeEngine.TradeEngineListener {

    /**
     * Page views inflated in setTab; setRecyclerView looks up its lists inside them, so setTab has
     * to run first.
     */
    View mTradeView;
    View mOrderBookView;
    View mRootView;

    RecyclerView mTradeRecyclerView;
    RecyclerView mOrderBookRecyclerView;
    TradeAdapter mTradeAdapter;
    OrderBookAdapter mOrderBookAdapter;
    /**
     * Kept in a field so orderBookDone can scroll the book to its middle.
     */
    LinearLayoutManager mOrderBookLayoutManager;

    TradeEngine mEngine;
    /**
     * Current exchange and market; read from the arguments, then replaced when another exchange is
     * picked in the dialog.
     */
    GlobalVar.COMPANY mCompany;
    String mCurrency;

    /**
     * Non-null only between startTimer and stopTimer; the task checks it, so a run that starts
     * after stopTimer skips the refresh.
     */
    Timer mTimer;
    /**
     * Bound to the thread that runs onCreateView; every view change from engine callbacks and from
     * the timer thread is posted through it.
     */
    Handler mHandler;

    private String[] mTitles;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Index-aligned with mTitles and the pager pages: index 0 is the order book, index 1 the
     * trades.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_orderbook_unselected, R.drawable.ic_transaction_unselected};
    private int[] mIconSelectIds = {
            R.drawable.ic_orderbook_selected, R.drawable.ic_transaction_selected};


    /**
     * Tab bar entries, rebuilt in setTab each time the view is created.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent and returned as the fragment's view.
        mRootView = inflater.inflate(R.layout.fragment_trade, null);
        mHandler = new Handler();

        Bundle arguments = getArguments();

        if (arguments != null) {
            // The int is an ordinal into COMPANY.values(); a missing key reads as 0 and picks the
            // first constant, and a value outside the range throws.
            mCompany = GlobalVar.COMPANY.values()[arguments.getInt("company")];
            mCurrency = arguments.getString("currency");
        } else {
            // Without arguments the host activity is closed, and the page is left empty with no
            // engine.
            if(getActivity() != null) {
                getActivity().finish();
            }
            return mRootView;
        }

        // The engine exists only on this path, so later uses either check it for null or run only
        // after this point.
        mEngine = new TradeEngine();
        mEngine.subscribe(this);
        mEngine.setCompany(mCompany);
        mEngine.setCurrency(mCurrency);

        // setTab inflates the page views that setRecyclerView searches, so this order matters.
        setTab();
        setRecyclerView();


        TextView currency = mRootView.findViewById(R.id.currency);
        ImageView currencyIcon = mRootView.findViewById(R.id.currency_icon);


        String currencyName = null;
        int currencyResourceId = 0;
        // Maps the base coin code to a label and an icon. Some codes match in three-letter form
        // while the label shows the full ticker, e.g. "LIN" gives the chainlink string plus
        // "(LINK)". A code with no case leaves the name null and the icon id 0.
        switch (GlobalVar.getBaseCurrency(mCurrency)) {
            // 비트코인
            case "BTC":
                currencyName = getString(R.string.bitcoin) + "(BTC)";
                currencyResourceId = R.drawable.ic_btc_selected;
                Log.d("view", "BTC Trade");
                break;
            case "ETH":
                currencyName = getString(R.string.ethereum) + "(ETH)";
                currencyResourceId = R.drawable.ic_eth_selected;
                Log.d("view", "ETH Trade");
                break;
            case "EOS":
                currencyName = getString(R.string.eos) + "(EOS)";
                currencyResourceId = R.drawable.ic_eos_selected;
                Log.d("view", "EOS Trade");
                break;
            case "BCH":
                currencyName = getString(R.string.bitcoin_cash) + "(BCH)";
                currencyResourceId = R.drawable.ic_bch_selected;
                Log.d("view", "BCH Trade");
                break;
            case "XMR":
                currencyName = getString(R.string.monero) + "(XMR)";
                currencyResourceId = R.drawable.ic_xmr_selected;
                Log.d("view", "XMR Trade");
                break;
            case "BTG":
                currencyName = getString(R.string.bitcoin_gold) + "(BTG)";
                currencyResourceId = R.drawable.ic_btg_selected;
                Log.d("view", "BTG Trade");
                break;
            case "XRP":
                currencyName = getString(R.string.ripple) + "(XRP)";
                currencyResourceId = R.drawable.ic_xrp_selected;
                Log.d("view", "XRP Trade");
                break;
            case "DASH":
                currencyName = getString(R.string.dash) + "(DASH)";
                currencyResourceId = R.drawable.ic_dash_selected;
                Log.d("view", "DASH Trade");
                break;
            case "ETC":
                currencyName = getString(R.string.ethereum_classic) + "(ETC)";
                currencyResourceId = R.drawable.ic_etc_selected;
                Log.d("view", "ETC Trade");
                break;
            case "IOTA":
                currencyName = getString(R.string.iota) + "(IOTA)";
                currencyResourceId = R.drawable.ic_iota_selected;
                Log.d("view", "IOTA Trade");
                break;
            case "ZEC":
                currencyName = getString(R.string.zcash) + "(ZEC)";
                currencyResourceId = R.drawable.ic_zec_selected;
                Log.d("view", "ZEC Trade");
                break;
            case "QTUM":
                currencyName = getString(R.string.quantum) + "(QTUM)";
                currencyResourceId = R.drawable.ic_qtum_selected;
                Log.d("view", "QTUM Trade");
                break;
            case "LTC":
                currencyName = getString(R.string.litecoin) + "(LTC)";
                currencyResourceId = R.drawable.ic_ltc_selected;
                Log.d("view", "LTC Trade");
                break;
            case "ADA":
                currencyName = getString(R.string.ada) + "(ADA)";
                currencyResourceId = R.drawable.ic_ada_selected;
                Log.d("view", "ADA Trade");
                break;
            case "LIN":
                currencyName = getString(R.string.chainlink) + "(LINK)";
                currencyResourceId = R.drawable.ic_link_selected;
                break;
            case "XLM":
                currencyName = getString(R.string.stella) + "(XLM)";
                currencyResourceId = R.drawable.ic_xlm_selected;
                break;
            case "DOT":
                currencyName = getString(R.string.polkadot) + "(DOT)";
                currencyResourceId = R.drawable.ic_dot_selected;
                break;
            case "DOG":
                currencyName = getString(R.string.doge) + "(DOGE)";
                currencyResourceId = R.drawable.ic_doge_selected;
                break;
            case "AVAX":
                currencyName = getString(R.string.avax) + "(AVAX)";
                currencyResourceId = R.drawable.ic_avax_selected;
                break;
            case "ATO":
                currencyName = getString(R.string.atom) + "(ATOM)";
                currencyResourceId = R.drawable.ic_atom_selected;
                break;
            case "XTZ":
                currencyName = getString(R.string.tezos) + "(XTZ)";
                currencyResourceId = R.drawable.ic_xtz_selected;
                break;
        }

        currency.setText(currencyName);
        currencyIcon.setImageResource(currencyResourceId);

        TextView companyButton = mRootView.findViewById(R.id.company_button);
        // Upper-cases the first letter, so a name such as "korbit" shows as "Korbit"; the name
        // must not be empty, or substring throws.
        companyButton.setText(mCompany.getName().substring(0,1).toUpperCase() + mCompany.getName().substring(1));

        // Worked out once here; the dialog keeps this base coin across exchange changes and only
        // asks for the new exchange's default market for it.
        String baseCurrency = GlobalVar.getBaseCurrency(mCurrency);

        List<String> items = new ArrayList<>();
        items.add("Bithumb");
        items.add("Coinone");
        items.add("Korbit");
        items.add("Binance");

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the exchange already shown does nothing; the check is an exact
                        // text match between the button label and the chosen item.
                        if(!companyButton.getText().equals(text)) {
                            companyButton.setText(text);
                            GlobalVar.COMPANY company = GlobalVar.COMPANY.getCompany(text.toString());

                            mCompany = company;
                            mCurrency = GlobalVar.COMPANY.getDefaultCurrency(company, baseCurrency);

                            mEngine.setCompany(company);
                            mEngine.setCurrency(mCurrency);

                            // Uses the variant with the full loading overlay, since the whole page
                            // now shows another exchange.
                            refreshWithLoading();

                        }
                    }
                })
                .build();

        companyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        View back = mRootView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the back stack at once removes this fragment from the host.
                MainActivity mainActivity = (MainActivity)getActivity();
                if(mainActivity != null) {
                    mainActivity.getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });

        return mRootView;
    }

    /**
     * Both lists use vertical linear layouts; the order book's manager is kept so it can be
     * scrolled after each update.
     */
    private void setRecyclerView() {
        mTradeRecyclerView = mTradeView.findViewById(R.id.trade_recycler_view);
        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeAdapter = new TradeAdapter(getActivity());
        mTradeRecyclerView.setAdapter(mTradeAdapter);

        mOrderBookRecyclerView = mOrderBookView.findViewById(R.id.orderbook_recycler_view);
        mOrderBookLayoutManager = new LinearLayoutManager(getActivity());
        mOrderBookRecyclerView.setLayoutManager(mOrderBookLayoutManager);
        mOrderBookAdapter = new OrderBookAdapter(getActivity());
        mOrderBookRecyclerView.setAdapter(mOrderBookAdapter);

    }

    /**
     * Page 0 is the order book and page 1 the trades; the title and icons at the same index
     * describe the same page.
     */
    private void setTab() {
        mViewPager = mRootView.findViewById(R.id.viewpager);
        mTabLayout = mRootView.findViewById(R.id.tab);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        mTradeView = inflater.inflate(R.layout.trade_transaction_view, null);
        mOrderBookView = inflater.inflate(R.layout.trade_orderbook_view, null);

        List<View> pagerList = new ArrayList<>();
        pagerList.add(mOrderBookView);
        pagerList.add(mTradeView);

        mTitles = new String[]{getString(R.string.orderbook), getString(R.string.conclusion)};
        // A recreated view starts the tab bar again from an empty list.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mViewPager.setAdapter(new TabAdapter(pagerList));
        // With two pages, a limit of 2 keeps the page not on screen alive, so list updates reach
        // it too.
        mViewPager.setOffscreenPageLimit(2);

        mTabLayout.setTabData(mTabEntities);
        // This listener and the page listener below mirror each other, so tapping a tab or swiping
        // keeps both on the same index.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        /** ViewPager 页面切换监听 */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the order book page.
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void tradeDone(final List<TradeData> tradeDatas) {
        Log.d("Trade", "Trade Done");

        // The first trade's price is handed to the order book as its highlight and the book is
        // redrawn. The spinner and overlay are then hidden and the check shown. A null or empty
        // list skips the highlight but is still given to the trade adapter.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if(tradeDatas != null && tradeDatas.size() > 0) {
                    mOrderBookAdapter.setHighlightPrice(tradeDatas.get(0).getPrice());
                    mOrderBookAdapter.notifyDataSetChanged();
                }

                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.loading).setVisibility(View.GONE);


                mTradeAdapter.setItems(tradeDatas);
                mTradeAdapter.setCurrency(mCurrency);
                mTradeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void orderBookDone(final OrderBookDataSet orderBookDataSet) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.loading).setVisibility(View.GONE);

                // A null set still reaches the adapter but skips the scroll below.
                mOrderBookAdapter.setItems(orderBookDataSet);
                mOrderBookAdapter.setCurrency(mCurrency);
                mOrderBookAdapter.notifyDataSetChanged();

                if(orderBookDataSet != null) {
                    List<OrderBookData> asks = orderBookDataSet.getAsks();
                    // Puts the row at index asks.size() half the list's measured height below the
                    // top; with 15 asks, row 15 lands in the middle. Before the list is measured
                    // the height is 0 and the row goes to the top.
                    mOrderBookLayoutManager.scrollToPositionWithOffset(asks.size(), mOrderBookRecyclerView.getMeasuredHeight() / 2);
                }
            }
        });
    }

    @Override
    public void error() {

    }

    /**
     * Runs on the timer thread. When engine.refresh() returns true, the spinner is shown and the
     * check hidden; the loading overlay is left alone so the regular polls don't cover the lists.
     */
    private void refresh() {
        if(mEngine != null) {
            if(mEngine.refresh()) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                    }
                });

            }
        }
    }

    /**
     * Same as refresh but also shows the loading overlay; used after switching exchange.
     */
    private void refreshWithLoading() {
        if(mEngine != null) {
            if(mEngine.refresh()) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }


    /**
     * A daemon timer that runs first at once and then every 5000 ms. The null check stops a second
     * timer from starting on a repeated resume.
     */
    private void startTimer() {
        Log.d("Trade", "start timer");
        if (mTimer == null) {
            mTimer = new Timer(true);

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (mTimer != null) {
                        Log.d("TradeTimer", "timer run");
                        refresh();
                    }
                }

                @Override
                public boolean cancel() {
                    return super.cancel();
                }
            };
            mTimer.schedule(task, 0, (1000L * 5));
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is cleared and startTimer builds a new
     * one.
     */
    private void stopTimer() {
        Log.d("Trade", "stop timer");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine exists only when arguments were present.
        if (mEngine != null)
            mEngine.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Polling stops while the fragment is not in the foreground and restarts in onResume.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        startTimer();
    }

    /**
     * Serves the two page views inflated in setTab instead of inflating new ones.
     */
    public class TabAdapter extends PagerAdapter {
        private List<View> mViews;

        public TabAdapter(List<View> views) {
            mViews = views;
        }

        /**
         * Adds the same view object each time and returns it as the page key, so isViewFromObject
         * can match by identity.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mTitles, which has one entry per view in the list.
            return mTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}

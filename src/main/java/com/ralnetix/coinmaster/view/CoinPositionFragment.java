/*
 * Shows long/short ratio history for one coin's USDT futures pair as stacked bar charts, read from
 * three public Binance futures data endpoints. The coin code comes from the fragment arguments and
 * sets the ticker, the title and the icon. initChart styles four charts, then refreshData shows a
 * progress indicator, sets a shared counter and starts three asynchronous OkHttp requests. Each
 * callback parses the JSON into PositionData, builds one stacked bar and one date label per row,
 * and posts the chart data and a summary text to the UI thread through mHandler. Each callback
 * then decrements the counter in removeStack, and choosing a new period from the unit dialog
 * clears the charts and repeats the cycle.
 */
package com.ralnetix.coinmaster.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.Engine;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.chart.PositionData;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CoinPositionFragment extends Fragment {
    /**
     * Bare coin code from the arguments, such as "ETH". It selects the title and icon, and ticker
     * appends "USDT" to it for the symbol query parameter.
     */
    String symbol;
    String ticker;
    View mRootView;
    /**
     * Created in onCreateView on the main thread, so each runnable posted to it from an OkHttp
     * callback thread runs where touching views is allowed.
     */
    Handler mHandler;
    BarChart mChart1;
    BarChart mChart2;
    BarChart mChart3;
    BarChart mChart4;
    /**
     * Count of requests still outstanding. refreshData sets it and removeStack decrements it, and
     * the progress indicator is swapped for the check mark when it reaches zero.
     */
    int stack;
    /**
     * Starts at H1, so the first load asks for period "1h" and labels bars with HH:mm until the
     * user picks another unit.
     */
    GlobalVar.UNIT unit = GlobalVar.UNIT.H1;
    private OkHttpClient client;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mHandler = new Handler();
        mRootView = inflater.inflate(R.layout.fragment_longshort_detail, container, false);
        client = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .addInterceptor(new Engine.DNSTimeoutInterceptor(5000))
                .readTimeout(8, TimeUnit.SECONDS)
                .build();
        // Order matters here: setTitle switches on symbol, so setTicker must run first, and both
        // read views from mRootView, which must already be inflated.
        setTicker();
        setTitle();
        initChart();
        final TextView unitButton = mRootView.findViewById(R.id.unit_button);
        final MaterialDialog unitDialog = new MaterialDialog.Builder(getActivity()).items(R.array.position_unit)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Picking the period already shown does nothing, which avoids a redundant
                        // clear and a reload of all three charts.
                        if (!unitButton.getText().equals(text)) {
                            unitButton.setText(text);
                            unit = GlobalVar.UNIT.getUnit(text.toString());
                            // Clearing first removes the bars of the old period, so each chart
                            // shows its loading text until the new data is posted.
                            clearChart();
                            refreshData();
                        }
                    }
                }).build();
        unitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitDialog.show();
            }
        });
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment has left its activity, so the null check
                // avoids a crash before the back stack is popped.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here rather than in onCreateView, so the progress and check views
        // exist when the posted runnable looks them up.
        refreshData();
    }

    private void initChart() {
        mChart1 = mRootView.findViewById(R.id.chart1);
        mChart2 = mRootView.findViewById(R.id.chart2);
        mChart3 = mRootView.findViewById(R.id.chart3);
        mChart4 = mRootView.findViewById(R.id.chart4);
        initChartProcess(mChart1);
        initChartProcess(mChart2);
        initChartProcess(mChart3);
        initChartProcess(mChart4);
    }

    /**
     * Applies the same look to every chart: a white background, no description or legend,
     * horizontal zoom only, and both Y axes fixed so that bar heights read as fractions.
     */
    private void initChartProcess(BarChart mChart) {
        mChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        mChart.getDescription().setEnabled(false);
        // A maximum of zero means the chart draws no value labels above the bars, whatever the
        // zoom level.
        mChart.setMaxVisibleValueCount(0);
        // This text shows while a chart has no data, both before the first response and after
        // clearChart.
        mChart.setNoDataText(getString(R.string.loading));
        mChart.setNoDataTextColor(Color.BLACK);
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        // Vertical scaling is disabled because the Y range is pinned to 0..1 below, so the user
        // can only stretch the time axis.
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setMinOffset(0);
        mChart.setExtraBottomOffset(5);
        mChart.setExtraTopOffset(0);
        mChart.setExtraRightOffset(1);
        XAxis xAxis = mChart.getXAxis();
        // Forces exactly ten evenly spaced labels, so with 30 bars not every bar gets a date under
        // it.
        xAxis.setLabelCount(10, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);
        // One unit of padding on each side keeps the first and last bars clear of the chart edges.
        xAxis.setSpaceMax(1);
        xAxis.setSpaceMin(1);
        xAxis.setTextSize(8);
        YAxis rightAxis = mChart.getAxisRight();
        // Pinning both axes to 0..1 makes a stacked bar whose two parts sum to 1, for example 0.6
        // long plus 0.4 short, reach exactly the top of the chart.
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(1);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(1);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Passing null data puts each chart back into its no-data state, so the loading text shows
     * again, and notifyDataSetChanged makes each chart recompute from that empty state.
     */
    private void clearChart() {
        mChart1.setData(null);
        mChart2.setData(null);
        mChart3.setData(null);
        mChart4.setData(null);
        mChart1.notifyDataSetChanged();
        mChart2.notifyDataSetChanged();
        mChart3.notifyDataSetChanged();
        mChart4.notifyDataSetChanged();
    }

    /**
     * Entry point of each load: from onViewCreated for the first load, and from the unit dialog
     * after a change of period.
     */
    private void refreshData() {
        // Posted through the handler so that the progress indicator becomes visible on the UI
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.check).setVisibility(View.GONE);
            }
        });
        // The count has to match the number of request calls that follow. It is set before they
        // start, so a fast callback decrements the new value rather than a stale one.
        stack = 3;
        requestChart1();
        requestChart2();
        requestChart3();
    }

    /**
     * Loads the top-trader long/short account ratio into chart1 and the summary line above it.
     */
    private void requestChart1() {
        // The period comes from getUnit, and limit=30 caps the response at 30 rows, so the chart
        // shows up to 30 bars.
        String url = "https://fapi.binance.com/futures/data/topLongShortAccountRatio?symbol=" + ticker + "&period=" + getUnit() + "&limit=30";
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                e.printStackTrace();
                removeStack();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response != null) {
                    String jsonResult = response.body().string();
                    Gson gson = new Gson();
                    try {
                        // A body that is not a JSON array, such as an error object, makes Gson
                        // throw, and an empty body gives a null list that fails on size(). Both
                        // cases end in the catch below, and the chart keeps its loading text.
                        List<PositionData> positionDatas = gson.fromJson(jsonResult, new TypeToken<List<PositionData>>() {}.getType());
                        ArrayList<BarEntry> entries = new ArrayList<>();
                        final List<String> xValues = new ArrayList<>();
                        for (int i = 0; i < positionDatas.size(); i++) {
                            PositionData entry = positionDatas.get(i);
                            // The X value is the row index, so bar i lines up with xValues.get(i).
                            // The two stack parts are long then short, matching the color order in
                            // getColors.
                            entries.add(new BarEntry(i, new float[]{entry.getLongAccount(), entry.getShortAccount()}));
                            // Only the newest row, which is the last one, sets the summary text.
                            // For example, a long value of 0.6234 gives "62.34", because it is
                            // multiplied by 100 and formatted with two decimals.
                            if (i == positionDatas.size() - 1) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((TextView) mRootView.findViewById(R.id.chart1text)).setText("Long " + String.format("%.2f", entry.getLongAccount() * 100f) + "% Short " + String.format("%.2f", entry.getShortAccount() * 100f) + "%");
                                    }
                                });
                            }
                            // Intraday units label each bar with a clock time, and H4, D1 or any
                            // other unit labels it with month and day, because 30 bars of those
                            // periods span several days.
                            String time_pattern = "MM/dd";
                            switch (unit) {
                                case M1:
                                case M5:
                                case M15:
                                case M30:
                                case H1:
                                    time_pattern = "HH:mm";
                                    break;
                                case H4:
                                case D1:
                                default:
                                    time_pattern = "MM/dd";
                            }
                            // The timestamp is taken as milliseconds since the epoch and formatted
                            // in the device's default time zone and locale.
                            Date date = new Date(entry.getTimestamp());
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time_pattern);
                            String dateStr = simpleDateFormat.format(date);
                            xValues.add(dateStr);
                        }
                        // The label text is never shown because the legend is disabled in
                        // initChartProcess.
                        final BarDataSet dataSet = new BarDataSet(entries, "Data Set");
                        dataSet.setColors(getColors());
                        dataSet.setHighlightEnabled(false);
                        final BarData barData = new BarData(dataSet);
                        // The formatter captures this response's xValues list, so each reload
                        // replaces the labels along with the bars.
                        mChart1.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int idx = (int) value;
                                if (idx == -1)
                                    idx = 0;
                                // With setSpaceMin and setSpaceMax of 1, the axis runs from -1 to
                                // size, so the chart asks for labels just outside the bars. The
                                // index check blanks the tail before get is reached, also for an
                                // empty list. With 30 entries, 29 gives the last date, 30 fails
                                // 30 <= 29 and returns "".
                                if (idx <= xValues.size() - 1 && xValues.get(idx % xValues.size()) != null) {
                                    return xValues.get(idx % xValues.size());
                                } else {
                                    return "";
                                }
                            }
                        });
                        // Setting the data and invalidating must happen on the UI thread, which is
                        // why this goes through the handler and not the OkHttp callback thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChart1.setData(barData);
                                mChart1.invalidate();
                            }
                        });
                    } catch (Exception e) {
                        // On a parse failure the chart keeps whatever it showed before, but the
                        // counter is still decremented below.
                        e.printStackTrace();
                    }
                }
                // Decrements the counter after both a successful parse and a caught failure, so
                // the progress indicator can finish even when this chart has no data.
                removeStack();
            }
        });
    }

    /**
     * Follows the same steps as requestChart1, but uses the top-trader position ratio endpoint and
     * fills chart2 and its summary line. The PositionData values are still read through
     * getLongAccount and getShortAccount.
     */
    private void requestChart2() {
        String url = "https://fapi.binance.com/futures/data/topLongShortPositionRatio?symbol=" + ticker + "&period=" + getUnit() + "&limit=30";
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                e.printStackTrace();
                removeStack();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response != null) {
                    try {
                        // Here the body is read inside the try, so an exception while reading it
                        // is caught along with parse errors before removeStack runs.
                        String jsonResult = response.body().string();
                        Gson gson = new Gson();
                        List<PositionData> positionDatas = gson.fromJson(jsonResult, new TypeToken<List<PositionData>>() {}.getType());
                        ArrayList<BarEntry> entries = new ArrayList<>();
                        final List<String> xValues = new ArrayList<>();
                        for (int i = 0; i < positionDatas.size(); i++) {
                            final PositionData entry = positionDatas.get(i);
                            entries.add(new BarEntry(i, new float[]{entry.getLongAccount(), entry.getShortAccount()}));
                            if (i == positionDatas.size() - 1) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((TextView) mRootView.findViewById(R.id.chart2text)).setText("Long " + String.format("%.2f", entry.getLongAccount() * 100f) + "% Short " + String.format("%.2f", entry.getShortAccount() * 100f) + "%");
                                    }
                                });
                            }
                            String time_pattern;
                            switch (unit) {
                                case M1:
                                case M5:
                                case M15:
                                case M30:
                                case H1:
                                    time_pattern = "HH:mm";
                                    break;
                                case H4:
                                case D1:
                                default:
                                    time_pattern = "MM/dd";
                            }

                            Date date = new Date(entry.getTimestamp());
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time_pattern);
                            String dateStr = simpleDateFormat.format(date);
                            xValues.add(dateStr);
                        }
                        final BarDataSet dataSet = new BarDataSet(entries, "Data Set");
                        dataSet.setColors(getColors());
                        dataSet.setHighlightEnabled(false);
                        // Wrapping the single data set in a list gives the same BarData as the
                        // single-argument constructor used for chart1.
                        List<IBarDataSet> list = new ArrayList<>();
                        list.add(dataSet);
                        final BarData barData = new BarData(list);
                        mChart2.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int idx = (int) value;
                                if (idx == -1)
                                    idx = 0;
                                if (idx <= xValues.size() - 1 && xValues.get(idx % xValues.size()) != null) {
                                    return xValues.get(idx % xValues.size());
                                } else {
                                    return "";
                                }
                            }
                        });
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChart2.setData(barData);
                                mChart2.invalidate();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                removeStack();
            }
        });
    }

    /**
     * Follows the same steps again with the global account ratio endpoint, which covers all
     * accounts rather than top traders, and fills chart3 and its summary line.
     */
    private void requestChart3() {
        String url = "https://fapi.binance.com/futures/data/globalLongShortAccountRatio?symbol=" + ticker + "&period=" + getUnit() + "&limit=30";
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                e.printStackTrace();
                removeStack();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response != null) {
                    try {
                        String jsonResult = response.body().string();
                        Gson gson = new Gson();
                        List<PositionData> positionDatas = gson.fromJson(jsonResult, new TypeToken<List<PositionData>>() {}.getType());
                        ArrayList<BarEntry> entries = new ArrayList<>();
                        final List<String> xValues = new ArrayList<>();
                        for (int i = 0; i < positionDatas.size(); i++) {
                            final PositionData entry = positionDatas.get(i);
                            entries.add(new BarEntry(i, new float[]{entry.getLongAccount(), entry.getShortAccount()}));
                            if (i == positionDatas.size() - 1) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((TextView) mRootView.findViewById(R.id.chart3text)).setText("Long " + String.format("%.2f", entry.getLongAccount() * 100f) + "% Short " + String.format("%.2f", entry.getShortAccount() * 100f) + "%");
                                    }
                                });
                            }
                            String time_pattern;
                            switch (unit) {
                                case M1:
                                case M5:
                                case M15:
                                case M30:
                                case H1:
                                    time_pattern = "HH:mm";
                                    break;
                                case H4:
                                case D1:
                                default:
                                    time_pattern = "MM/dd";
                            }

                            Date date = new Date(entry.getTimestamp());
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time_pattern);
                            String dateStr = simpleDateFormat.format(date);
                            xValues.add(dateStr);
                        }
                        final BarDataSet dataSet = new BarDataSet(entries, "Data Set");
                        dataSet.setColors(getColors());
                        dataSet.setHighlightEnabled(false);
                        List<IBarDataSet> list = new ArrayList<>();
                        list.add(dataSet);
                        final BarData barData = new BarData(list);
                        mChart3.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int idx = (int) value;
                                if (idx == -1)
                                    idx = 0;
                                if (idx <= xValues.size() - 1 && xValues.get(idx % xValues.size()) != null) {
                                    return xValues.get(idx % xValues.size());
                                } else {
                                    return "";
                                }
                            }
                        });
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChart3.setData(barData);
                                mChart3.invalidate();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                removeStack();
            }
        });
    }

    /**
     * Makes no request and only decrements the counter. Any caller would have to include it in the
     * count set in refreshData.
     */
    private void requestChart4() {
        removeStack();
    }

    /**
     * Turns the selected unit into Binance's period string. M15 gives "15m", M30 "30m", H4 "4h"
     * and D1 "1d", and any other unit, including H1, falls to "1h".
     */
    private String getUnit() {
        switch (unit) {
            case M15:
                return "15m";
            case M30:
                return "30m";
            case H4:
                return "4h";
            case D1:
                return "1d";
            default:
                return "1h";
        }
    }

    // Hides the progress indicator once every pending request has finished
    private synchronized void removeStack() {
        // Decrements before testing. With stack at 3, the third call brings it to 0 and posts the
        // swap. Using <= means a call that takes it below zero posts the swap again.
        if (--stack <= 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Reads the coin code from the fragment arguments, falls back to "BTC" when the key is absent,
     * and builds the pair name. For example, "ETH" gives "ETHUSDT".
     */
    private void setTicker() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("symbol"))
            symbol = bundle.getString("symbol");
        else
            symbol = "BTC";
        ticker = symbol + "USDT";
    }

    /**
     * Maps the coin code to a localized name with the code in parentheses, and to a matching icon
     * drawable.
     */
    private void setTitle() {
        String title = "";
        int image = 0;
        switch (symbol) {
            case "BTC":
                title = getString(R.string.bitcoin) + "(BTC)";
                image = R.drawable.ic_btc_selected;
                break;
            case "ETH":
                title = getString(R.string.ethereum) + "(ETH)";
                image = R.drawable.ic_eth_selected;
                break;
            case "XRP":
                title = getString(R.string.ripple) + "(XRP)";
                image = R.drawable.ic_xrp_selected;
                break;
            case "LTC":
                title = getString(R.string.litecoin) + "(LTC)";
                image = R.drawable.ic_ltc_selected;
                break;
            case "EOS":
                title = getString(R.string.eos) + "(EOS)";
                image = R.drawable.ic_eos_selected;
                break;
            case "BCH":
                title = getString(R.string.bitcoin_cash) + "(BCH)";
                image = R.drawable.ic_bch_selected;
                break;
            case "BTG":
                title = getString(R.string.bitcoin_gold) + "(BTG)";
                image = R.drawable.ic_btg_selected;
                break;
            case "ETC":
                title = getString(R.string.ethereum_classic) + "(ETC)";
                image = R.drawable.ic_etc_selected;
                break;
            case "ZEC":
                title = getString(R.string.zcash) + "(ZEC)";
                image = R.drawable.ic_zec_selected;
                break;
            case "XLM":
                title = getString(R.string.stella) + "(XLM)";
                image = R.drawable.ic_xlm_selected;
                break;
            case "XMR":
                title = getString(R.string.monero) + "(XMR)";
                image = R.drawable.ic_xmr_selected;
                break;
            case "TRX":
                title = getString(R.string.trx) + "(TRX)";
                image = R.drawable.ic_trx_selected;
                break;
            case "QTUM":
                title = getString(R.string.quantum) + "(QTUM)";
                image = R.drawable.ic_qtum_selected;
                break;
            case "ADA":
                title = getString(R.string.ada) + "(ADA)";
                image = R.drawable.ic_ada_selected;
                break;
            case "XTZ":
                title = getString(R.string.tezos) + "(XTZ)";
                image = R.drawable.ic_xtz_selected;
                break;
            case "DOT":
                title = getString(R.string.polkadot) + "(DOT)";
                image = R.drawable.ic_dot_selected;
                break;
            case "LINK":
                title = getString(R.string.chainlink) + "(LINK)";
                image = R.drawable.ic_link_selected;
                break;
            case "DOGE":
                title = getString(R.string.doge) + "(DOGE)";
                image = R.drawable.ic_doge_selected;
                break;
            case "DASH":
                title = getString(R.string.dash) + "(DASH)";
                image = R.drawable.ic_dash_selected;
                break;
            case "SOL":
                title = getString(R.string.sol) + "(SOL)";
                image = R.drawable.ic_sol_selected;
                break;
            case "ATOM":
                title = getString(R.string.atom) + "(ATOM)";
                image = R.drawable.ic_atom_selected;
                break;
            case "IOTA":
                title = getString(R.string.iota) + "(IOTA)";
                image = R.drawable.ic_iota_selected;
                break;
        }
        ((TextView) mRootView.findViewById(R.id.coin_symbol)).setText(title);
        ImageView icon = mRootView.findViewById(R.id.coin_icon);
        // getDrawable(0) throws Resources.NotFoundException for a code with no case. The catch
        // logs it and leaves the icon view as it was.
        try {
            icon.setImageDrawable(getActivity().getResources().getDrawable(image));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int[] getColors() {
        // The order pairs with the two stack values {long, short} in each BarEntry. Read through
        // the view, whose context stays when a late response finds the fragment detached.
        return new int[]{mRootView.getResources().getColor(R.color.increase), mRootView.getResources().getColor(R.color.decrease)};
    }
}

/*
 * Fetches market history over HTTP for a chosen time span and turns the JSON into chart line data
 * that a single subscribed listener receives. Callers set up the shared instance with setUnit and
 * the chart setters before calling request, because both fetch paths switch on the unit and write
 * a loading message to their chart. request starts only the total market cap fetch, while
 * requestDominance builds one data set per coin key and orders them by each coin's latest share.
 * Results and failures reach DominanceEngineListener on OkHttp's callback thread, and onError is
 * sent whenever parsing stops before the success call.
 */
package com.ralnetix.coinmaster.controller;

import android.graphics.Color;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.global.CoinInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazily created singleton, so the unit, charts and listener set on it are shared by every caller
 * of getInstance until changed.
 */
public class DominanceEngine {

    /**
     * Holds the one instance; stays null until the first getInstance call.
     */
    private static DominanceEngine engine;

    /**
     * Takes two %d arguments, the start and end of the span as epoch milliseconds, filled by
     * requestDominance.
     */
    private static final String DOMINANCE_URL = "https://graphs2.coinmarketcap.com/global/dominance/%d/%d/";
    /**
     * Takes one %d argument, the span length in days, filled by requestCap.
     */
    private static final String CAP_URL = "https://www.coingecko.com/market_cap/total_charts_data?duration=%d&locale=ko&vs_currency=usd";

    private LineChart mCapChart;
    private LineChart mDominanceChart;

    /**
     * One client serves both fetches; connect and read each give up after 8 seconds, and the
     * interceptor from Engine is built with 3000.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8L, TimeUnit.SECONDS)
            .addInterceptor(new Engine.DNSTimeoutInterceptor(3000))
            .readTimeout(8L, TimeUnit.SECONDS)
            .build();

    /**
     * Single listener slot; a later subscribe replaces the earlier listener rather than adding to
     * it.
     */
    private DominanceEngineListener mListener;

    /**
     * Null until setUnit is called; both fetch methods switch on it, so calling request first
     * throws a NullPointerException.
     */
    private GlobalVar.UNIT mUnit;
    private GlobalVar.BASE_CURRENCY baseCurrency = GlobalVar.BASE_CURRENCY.USD;

    private DominanceEngine() {}

    /**
     * Creates the instance on first call and returns the same object afterwards.
     */
    public static DominanceEngine getInstance() {
        if (engine == null) {
            engine = new DominanceEngine();
        }
        return engine;
    }


    // Returns the map's keys ordered by their values, largest first
    public static List sortByValue(final Map m) {
        List keys = new ArrayList();
        keys.addAll(m.keySet());
        // The comparator asks the value of o2 to compare itself with the value of o1, which
        // reverses natural order; for {a=3, b=7} the result is [b, a]. Every value must be
        // Comparable with the others, and a missing value makes the cast call fail.
        Collections.sort(keys, new Comparator() {
            public int compare(Object o1, Object o2) {
                Object v1 = m.get(o1);
                return ((Comparable) m.get(o2)).compareTo(v1);
            }
        });
        return keys;
    }


    /**
     * Only the cap fetch is started here; its result arrives later through capDone.
     */
    public void request() {
        requestCap();
    }

    /**
     * Maps the unit to a day count, requests the cap history asynchronously and converts the stats
     * pairs into one filled line data set with index-based date labels.
     */
    private void requestCap() {

        // Needs mCapChart to be set first; the chart shows this text until data is handed to it.
        mCapChart.setNoDataText(CoinApplication.getContext().getResources().getString(R.string.loading));
        // 기준 날짜
        String url;
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Seven days is kept for W1, H1 and any unit the switch does not name, so H1 also asks for
        // a week of data.
        long days = 7;
        switch (mUnit) {
            case W1:
                cal.add(Calendar.DATE, -7);
                break;
            case MONTH1:
                cal.add(Calendar.DATE, -30);
                days = 30;
                break;
            case MONTH3:
                cal.add(Calendar.DATE, -90);
                days = 90;
                break;
            case MONTH6:
                cal.add(Calendar.DATE, -180);
                days = 180;
                break;
            case Y1:
                cal.add(Calendar.DATE, -365);
                days = 365;
                break;
            case Y5:
                cal.add(Calendar.DATE, -365 * 5);
                days = 365*5;
                break;
            default:
                cal.add(Calendar.DATE, -7);
                break;
        }
        // The URL depends only on the day count, for example 90 for MONTH3 or 1825 for Y5.
        url = String.format(CAP_URL, days);
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (mListener != null) mListener.onError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Stays true unless the success path finishes, so an empty array, a missing
                    // context or any parse exception ends in onError.
                    boolean error = true;
                    if (response != null) {
                        try {
                            LineData data;
                            // Reads the whole body into memory; the body can only be consumed
                            // once.
                            String body = response.body().string();
                            JSONObject object = new JSONObject(body);
                            // Expects a stats array whose items are [timestamp in milliseconds,
                            // value] pairs.
                            JSONArray array = object.getJSONArray("stats");
                            ArrayList<String> xValues = new ArrayList<>();

                            if (array.length() != 0) {

                                ArrayList<Entry> entries = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONArray entryArray = array.getJSONArray(i);
                                    long timestamp = entryArray.getLong(0);
                                    // getLong drops any fractional part of the cap value before it
                                    // is plotted.
                                    long value = entryArray.getLong(1);
                                    String dateFormat;
                                    // The label pattern depends on the unit: time of day for H1,
                                    // year and month for the three longest spans, month and day
                                    // otherwise.
                                    switch (mUnit) {
                                        case H1:
                                            dateFormat = "HH:mm";
                                            break;
                                        case MONTH6:
                                        case Y1:
                                        case Y5:
                                            // The double quote is not a pattern letter, so it is
                                            // printed literally between the two-digit year and
                                            // month.
                                            dateFormat = "yy\"MM";
                                            break;
                                        default:
                                            dateFormat = "MM/dd";
                                            break;
                                    }
                                    Date date = new Date(timestamp);
                                    // A new formatter is built for each point, in the device's
                                    // default time zone.
                                    xValues.add(new SimpleDateFormat(dateFormat).format(date));
                                    // The x value is the point's position, not its timestamp; the
                                    // axis formatter maps positions back to xValues by the same
                                    // index.
                                    entries.add(new Entry(i, value));
                                }

                                // When the application context is gone no data is sent and error
                                // stays true, so the listener gets onError instead.
                                if (CoinApplication.getContext() != null) {


                                    LineDataSet dataSet = new LineDataSet(entries, "Line Data Set");
                                    dataSet.setDrawFilled(true);
                                    dataSet.setFillColor(CoinApplication.getContext().getResources().getColor(R.color.transColorAccent));
                                    dataSet.setColor(CoinApplication.getContext().getResources().getColor(R.color.colorAccent));
                                    dataSet.setLineWidth(1f);
                                    dataSet.setDrawCircles(false);
                                    dataSet.setDrawCircleHole(false);
                                    data = new LineData(dataSet);


                                    // The formatter keeps a reference to this call's xValues, so
                                    // labels belong to the latest successful fetch.
                                    mCapChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                                        @Override
                                        public String getFormattedValue(float value, AxisBase axis) {

                                            int number = (int) value;
                                            // The axis can ask for -1 just left of the first
                                            // point; it is shown with the first label.
                                            if (number == -1) number = 0;
                                            if (xValues.get(number % xValues.size()) != null) {

                                                // Only positions up to size minus 2 get a label, so
                                                // the last point is blank: with 10 labels, value 8.7
                                                // gives label 8 and value 9 gives an empty string.
                                                if (number <= xValues.size() - 2) {
                                                    return xValues.get(number % xValues.size());
                                                }
                                            }

                                            return "";
                                        }
                                    });


                                    // Called without a null check on mListener, on the worker
                                    // thread, before error is cleared.
                                    mListener.capDone(data);
                                    error = false;
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Reached on both success and failure; only a set flag with a subscribed
                    // listener reports the error.
                    if (error && mListener != null)
                        mListener.onError();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while enqueuing land here; they are printed and the listener
            // is not told.
            e.printStackTrace();
        }
    }

    /**
     * Requests per-coin dominance between a start time derived from the unit and now, building one
     * colored data set per coin key in the response.
     */
    private void requestDominance() {
        mDominanceChart.setNoDataText(CoinApplication.getContext().getResources().getString(R.string.loading));

        // 기준 날짜
        String url;
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // The end is the current instant and the start is that instant moved back by the unit's
        // day count, both in epoch milliseconds.
        long endTime = today.getTime();
        long startTime;
        switch (mUnit) {
            case W1:
                cal.add(Calendar.DATE, -7);
                startTime = cal.getTime().getTime();
                break;
            case MONTH1:
                cal.add(Calendar.DATE, -30);
                startTime = cal.getTime().getTime();
                break;
            case MONTH3:
                cal.add(Calendar.DATE, -90);
                startTime = cal.getTime().getTime();
                break;
            case MONTH6:
                cal.add(Calendar.DATE, -180);
                startTime = cal.getTime().getTime();
                break;
            case Y1:
                cal.add(Calendar.DATE, -365);
                startTime = cal.getTime().getTime();
                break;
            case Y5:
                cal.add(Calendar.DATE, -365 * 5);
                startTime = cal.getTime().getTime();
                break;
            default:
                cal.add(Calendar.DATE, -7);
                startTime = cal.getTime().getTime();
                break;
        }
        // For W1 the two numbers are seven days apart, for Y1 365 days apart.
        url = String.format(DOMINANCE_URL, startTime, endTime);
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (mListener != null) mListener.onError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean error = true;
                    if (response != null) {
                        try {
                            LineData data = new LineData();
                            String body = response.body().string();
                            JSONObject object = new JSONObject(body);
                            // Each top-level key names a coin, or others, and maps to an array of
                            // [timestamp, percentage] pairs.
                            Iterator<String> keys = object.keys();
                            // Holds each coin's last percentage, used both in the legend label and
                            // to order the data sets.
                            Map<String, Double> lastValueMap = new HashMap<>();
                            Map<String, LineDataSet> dataSets = new HashMap<>();

                            while (keys.hasNext()) {
                                String key = keys.next();
                                // The coin map from GlobalEngine supplies the display symbol; a
                                // key not found there falls back to its upper-cased form.
                                CoinInfo coinInfo = GlobalEngine.getInstance().getCoinInfoMap().get(key);
                                JSONArray array = object.getJSONArray(key);
                                ArrayList<String> xValues = new ArrayList<>();
                                // A key with an empty array gets no entry in either map, so it is
                                // left out of the sorted list and the chart.
                                if (array.length() != 0) {

                                    ArrayList<Entry> entries = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONArray entryArray = array.getJSONArray(i);
                                        long timestamp = entryArray.getLong(0);
                                        double value = entryArray.getDouble(1);
                                        // Only the final pair's value is kept, so the legend and
                                        // the ordering reflect the newest share.
                                        if (i == array.length() - 1) lastValueMap.put(key, value);
                                        String dateFormat;
                                        switch (mUnit) {
                                            case H1:
                                                dateFormat = "HH:mm";
                                                break;
                                            case MONTH6:
                                            case Y1:
                                            case Y5:
                                                dateFormat = "yy\"MM";
                                                break;
                                            default:
                                                dateFormat = "MM/dd";
                                                break;
                                        }
                                        Date date = new Date(timestamp);
                                        xValues.add(new SimpleDateFormat(dateFormat).format(date));
                                        // The percentage is narrowed to float for the chart entry.
                                        entries.add(new Entry(i, (float) value));
                                    }

                                    if (CoinApplication.getContext() != null) {


                                        // Rounds to two decimals through a long and float
                                        // division: 52.3456 becomes 5234.56, rounds to 5235 and
                                        // divides back to 52.35, giving a label such as BTC
                                        // 52.35%.
                                        String label = (coinInfo != null ? coinInfo.getSymbol() : key.toUpperCase()) + " " + (float) Math.round(lastValueMap.get(key) * 100) / 100 + "%";
                                        LineDataSet dataSet = new LineDataSet(entries, label);
                                        int color;
                                        // Known keys use fixed color resources, so their lines
                                        // keep the same color on every refresh.
                                        switch (key) {
                                            case "bitcoin":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.btcColor);
                                                break;
                                            case "bitcoin-cash":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.bchColor);
                                                break;
                                            case "ethereum":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.decrease);
                                                break;
                                            case "dash":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.dashColor);
                                                break;
                                            case "iota":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.iotaColor);
                                                break;
                                            case "litecoin":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.ltcColor);
                                                break;
                                            case "monero":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.xmrColor);
                                                break;
                                            case "nem":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.walletColor);
                                                break;
                                            case "ripple":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.xrpColor);
                                                break;
                                            case "neo":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.etcColor);
                                                break;
                                            case "others":
                                                color = CoinApplication.getContext().getResources().getColor(R.color.colorAccent);
                                                break;
                                            default:
                                                // Any other key gets a random opaque color, drawn
                                                // anew on each response, so its line color changes
                                                // between refreshes.
                                                Random rnd = new Random();
                                                color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                                                break;
                                        }
                                        dataSet.setColor(color);
                                        dataSet.setLineWidth(1f);
                                        dataSet.setDrawCircles(false);
                                        dataSet.setDrawCircleHole(false);

                                        dataSets.put(key, dataSet);
                                    }
                                }
                            }

                            // Orders keys by latest percentage, largest first, so the data sets
                            // are added with the biggest share first.
                            List<String> sortedList = sortByValue(lastValueMap);
                            for (String key : sortedList) {
                                data.addDataSet(dataSets.get(key));
                            }
                            // Called without a null check on mListener, on the worker thread;
                            // error is cleared only after it returns.
                            mListener.dominanceDone(data);
                            error = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (error && mListener != null)
                        mListener.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GlobalVar.UNIT getUnit() {
        return mUnit;
    }

    /**
     * Affects only requests made after the call; fetches already in flight keep reading the field
     * when their responses are parsed.
     */
    public void setUnit(GlobalVar.UNIT mUnit) {
        this.mUnit = mUnit;
    }

    public LineChart getCapChart() {
        return mCapChart;
    }

    /**
     * Must be called before request, which writes the loading text to this chart.
     */
    public void setCapChart(LineChart mCapChart) {
        this.mCapChart = mCapChart;
    }

    public LineChart getDominanceChart() {
        return mDominanceChart;
    }

    /**
     * Must be set before requestDominance runs, which writes the loading text to this chart.
     */
    public void setDominanceChart(LineChart mDominanceChart) {
        this.mDominanceChart = mDominanceChart;
    }

    public GlobalVar.BASE_CURRENCY getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(GlobalVar.BASE_CURRENCY baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /**
     * Replaces any current listener; results from fetches already in flight go to whichever
     * listener is set when they finish.
     */
    public void subscribe(DominanceEngineListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears the single slot whatever listener is passed, so later results and errors are dropped
     * until subscribe is called again.
     */
    public void unsubscribe(DominanceEngineListener listener) {
        this.mListener = null;
    }

    /**
     * capDone and dominanceDone carry finished chart data; onError covers network failures and
     * responses that could not be turned into data.
     */
    public interface DominanceEngineListener {
        void capDone(LineData data);
        void dominanceDone(LineData data);
        void onError();
    }
}

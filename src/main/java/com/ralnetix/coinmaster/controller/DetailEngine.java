/*
 * Fetches one coin's market snapshot and its price history from the CoinGecko API with OkHttp, and
 * reports results to a single subscribed listener. A lazily created singleton holds the request
 * state: coin id, chart span, base currency and target LineChart. requestDetail fills a static
 * CoinData, and requestChart reads that CoinData's id, so a detail load or setCoinData must come
 * before a chart request. Both requests are enqueued, so their results come back on OkHttp
 * callback threads. The listener is read when the reply arrives, so after unsubscribe, replies
 * still in flight report nothing.
 */
package com.ralnetix.coinmaster.controller;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.chartparser.CoinGeckoChartParser;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.chart.ChartData;
import com.ralnetix.coinmaster.model.global.CoinData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailEngine {
    /**
     * The first %s is the base currency and the second is the coin id. The query asks for the
     * 7-day sparkline and the 1h, 24h and 7d changes, and only the first array element is used.
     */
    private static final String DETAIL_URL = "https://api.coingecko.com/api/v3/coins/markets?vs_currency=%s&ids=%s&order=market_cap_desc&per_page=100&page=1&sparkline=true&price_change_percentage=1h,24h,7d";

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static DetailEngine engine = null;
    /**
     * Static, written by the detail callback or setCoinData and read by requestChart and
     * getCoinData.
     */
    private static CoinData mCoinData;
    private String id;
    private GlobalVar.UNIT unit;
    private LineChart mChart;
    private DetailEngineListener mListener;
    private Map<String, String> mExchangeMap;
    /**
     * One client with 8-second connect and read timeouts is shared by the detail and chart
     * requests.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS).addInterceptor(new Engine.DNSTimeoutInterceptor(3000)).readTimeout(8, TimeUnit.SECONDS)
            .build();
    /**
     * USD until setBaseCurrency is called, and it goes into both request URLs.
     */
    private GlobalVar.BASE_CURRENCY baseCurrency = GlobalVar.BASE_CURRENCY.USD;

    /**
     * Single callback target: done or detailError answers a detail request, and chartDone or
     * chartError answers a chart request.
     */
    public interface DetailEngineListener {
        void done(DETAIL_TYPE type);

        void detailError();

        void chartDone(float maxClose, float minClose, LineData data);

        void chartError();

        enum DETAIL_TYPE {
            CHART, EXCHANGE, DETAIL
        }
    }

    private DetailEngine() {

    }

    public static DetailEngine getInstance() {
        if (engine == null) {
            engine = new DetailEngine();
        }

        return engine;
    }

    /**
     * Only DETAIL starts a request; CHART and EXCHANGE fall into the default branch and do
     * nothing. Charts are requested through requestChart.
     */
    public void request(DetailEngineListener.DETAIL_TYPE type) {
        switch (type) {
            case DETAIL:
                requestDetail();
                break;
            default:
                break;
        }
    }

    private void requestDetail() {
        // Needs setId beforehand; the currency's toString and the id fill the two placeholders.
        Request request = new Request.Builder().url(String.format(DETAIL_URL, baseCurrency.toString(), id)).build();

        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mListener != null) mListener.detailError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response != null) {
                            // An empty array makes getJSONObject(0) throw, and a missing key makes
                            // getString throw; either way the catch below reports detailError.
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            // Symbols are shown in upper case, for example btc becomes BTC.
                            String symbol = jsonObject.getString("symbol").toUpperCase();
                            String rank = jsonObject.getString("market_cap_rank");
                            String price = jsonObject.getString("current_price");
                            String volume = jsonObject.getString("total_volume");
                            String marketCap = jsonObject.getString("market_cap");
                            String availableSupply = jsonObject.getString("circulating_supply");
                            String totalSupply = jsonObject.getString("total_supply");
                            String change1h = jsonObject.getString("price_change_percentage_1h_in_currency");
                            String change24h = jsonObject.getString("price_change_percentage_24h_in_currency");
                            String change7d = jsonObject.getString("price_change_percentage_7d_in_currency");
                            String imgUrl = jsonObject.getString("image");
                            JSONArray sparklinePrice = jsonObject.getJSONObject("sparkline_in_7d").getJSONArray("price");

                            CoinData coinData = new CoinData();
                            coinData.setId(id);
                            coinData.setName(name);
                            coinData.setSymbol(symbol);
                            coinData.setRank(rank);
                            coinData.setPrice(price);
                            coinData.setVolume(volume);
                            coinData.setMarketCap(marketCap);
                            coinData.setAvailableSupply(availableSupply);
                            coinData.setTotalSupply(totalSupply);
                            coinData.setChange1h(change1h);
                            coinData.setChange7d(change7d);
                            coinData.setChange24h(change24h);
                            coinData.setImageUrl(imgUrl);
                            coinData.setSparkline(sparklinePrice);

                            // The shared snapshot is replaced only after every field has parsed,
                            // so a failed parse keeps the previous one.
                            mCoinData = coinData;
                        }

                        // Also reached when the response is null; done() then fires with mCoinData
                        // unchanged. A listener that has unsubscribed is told nothing.
                        if (mListener != null) mListener.done(DetailEngineListener.DETAIL_TYPE.DETAIL);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mListener != null) mListener.detailError();
                    }
                }
            });
        } catch (Exception e) {
            // Only a failure while enqueueing lands here; network failures go to onFailure.
            e.printStackTrace();
        }
    }

    /**
     * Needs setChart, setUnit and a loaded CoinData first. The loading text is set before the
     * request so the chart shows it until data arrives.
     */
    public void requestChart() {
        mChart.setNoDataText(CoinApplication.getContext().getResources().getString(R.string.loading));

        String id = mCoinData.getId();
        String url;
        // Maps the unit to a number of days: D1 1, W1 7, MONTH1 30, MONTH3 90, MONTH6 180, Y1 365,
        // Y5 1825. Any other unit, such as H1, falls back to 1 day.
        switch (unit) {
            case D1:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 1;
                break;
            case W1:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 7;
                break;
            case MONTH1:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 30;
                break;
            case MONTH3:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 90;
                break;
            case MONTH6:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 180;
                break;
            case Y1:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 365;
                break;
            case Y5:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 1825;
                break;
            default:
                url = "https://api.coingecko.com/api/v3/coins/" + id + "/market_chart?vs_currency=" + baseCurrency + "&days=" + 1;
                break;
        }

        Request request = new Request.Builder().url(url).build();
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (mListener != null) mListener.chartError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            CoinGeckoChartParser parser = new CoinGeckoChartParser();
                            // The parsed points are copied into a CopyOnWriteArrayList before the
                            // loop reads them by index.
                            List<ChartData> chartData = new CopyOnWriteArrayList<>();
                            chartData.addAll(parser.makeChartDataList(response.body().string()));
                            final ArrayList<String> xValues = new ArrayList<>();
                            // An empty list skips building the chart and falls through to
                            // chartError below.
                            if (chartData.size() != 0) {

                                ArrayList<Entry> entries = new ArrayList<>();
                                // Zero closes are left out of the high and low but are still
                                // plotted at 0. For closes 5, 0, 3, maxPrice is 5, minPrice is 3,
                                // and the entries are (0,5), (1,0), (2,3). If every close is 0,
                                // the starting values 0 and 1000000000 are passed on unchanged.
                                float maxPrice = 0;
                                float minPrice = 1000000000;

                                for (int i = 0; i < chartData.size(); i++) {
                                    ChartData data = chartData.get(i);
                                    long time = data.getTimestamp();
                                    float close = data.getClose();

                                    if (close != 0) {
                                        if (maxPrice < close) {
                                            maxPrice = close;
                                        }
                                        if (minPrice > close) {
                                            minPrice = close;
                                        }
                                    }
                                    // H1 gives hour:minute labels, MONTH6, Y1 and Y5 give year and
                                    // month separated by a literal quote, and the rest give
                                    // month/day.
                                    String pattern;
                                    switch (unit) {
                                        case H1:
                                            pattern = "HH:mm";
                                            break;
                                        case MONTH6:
                                        case Y1:
                                        case Y5:
                                            pattern = "yy\"MM";
                                            break;
                                        default:
                                            pattern = "MM/dd";
                                            break;
                                    }
                                    // Timestamps are read as seconds and multiplied by 1000 for
                                    // Date. Formatting uses the device's default time zone and
                                    // locale.
                                    Date date = new Date(time * 1000L);
                                    xValues.add(new SimpleDateFormat(pattern).format(date));
                                    // The x value is the point's index, not its time, so the axis
                                    // formatter maps the index back to its label.
                                    entries.add(new Entry(i, close));
                                }

                                // Without an application context no chart data is built, and the
                                // code falls through to chartError.
                                if (CoinApplication.getContext() != null) {
                                    LineDataSet set1 = new LineDataSet(entries, "Line Data Set");
                                    set1.setColor(CoinApplication.getContext().getResources().getColor(R.color.colorAccent));
                                    set1.setLineWidth(1.5f);
                                    set1.setDrawCircles(false);
                                    set1.setDrawCircleHole(false);

                                    LineData data = new LineData(set1);
                                    // Maps an axis index to its label; -1 is treated as 0 and the
                                    // index wraps modulo the label count. With 10 labels, index 3
                                    // gives label 3, while index 9, and 12 (past the 8 limit),
                                    // both come back blank. The last label is always blank.
                                    mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                                        @Override
                                        public String getFormattedValue(float value, AxisBase axis) {

                                            int idx = (int) value;
                                            if (idx == -1) {
                                                idx = 0;
                                            }

                                            if ((xValues.get(idx % xValues.size()) == null) || (idx > xValues.size() - 2)) {
                                                return "";
                                            } else {
                                                return xValues.get(idx % xValues.size());
                                            }
                                        }

                                    });

                                    // The high, low and line data go to the listener, which does
                                    // the chart rendering.
                                    if (mListener != null) mListener.chartDone(maxPrice, minPrice, data);

                                    // Returning here keeps the trailing chartError from firing
                                    // after a successful result.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached for a null response, an empty point list, a parse exception or a
                    // missing context.
                    if (mListener != null) mListener.chartError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GlobalVar.UNIT getUnit() {
        return unit;
    }

    public void setUnit(GlobalVar.UNIT unit) {
        this.unit = unit;
    }

    public LineChart getChart() {
        return mChart;
    }

    public void setChart(LineChart chart) {
        mChart = chart;
    }

    public CoinData getCoinData() {
        return mCoinData;
    }

    /**
     * Supplying a snapshot lets requestChart run without a prior requestDetail.
     */
    public void setCoinData(CoinData coinData) {
        mCoinData = coinData;
    }

    public Map<String, String> getExchangeMap() {
        return mExchangeMap;
    }

    /**
     * Only stored and returned; no request in the engine reads it.
     */
    public void setExchangeMap(Map<String, String> exchangeMap) {
        mExchangeMap = exchangeMap;
    }

    public GlobalVar.BASE_CURRENCY getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(GlobalVar.BASE_CURRENCY baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /**
     * Holds a single listener, and a new subscriber replaces the previous one.
     */
    public void subscribe(DetailEngineListener listener) {
        mListener = listener;
    }

    /**
     * Clears the slot whatever listener is passed, so any caller's unsubscribe silences the
     * current subscriber.
     */
    public void unsubscribe(DetailEngineListener listener) {
        mListener = null;
    }
}

/*
 * Drives a candlestick chart for one exchange market from two sources. REST requests fired every 9
 * seconds replace the stored candle list and report ticker figures, and a WebSocket stream
 * supplies the latest trade and summed volume, which are folded into the newest candle. A second
 * timer rebuilds the chart data every 250 ms from a snapshot of the stored candles, adds the
 * overlays and indicators that are switched on, posts axis changes to the chart's thread and hands
 * the results to the one subscribed listener. Currency and unit must be set before start, because
 * refresh needs the currency and updateChart switches on the unit.
 */
package com.ralnetix.coinmaster.controller;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.chartparser.ChartParser;
import com.ralnetix.coinmaster.controller.tickerparser.TickerParser;
import com.ralnetix.coinmaster.controller.urlmaker.UrlMaker;
import com.ralnetix.coinmaster.controller.websocket.BinanceClient;
import com.ralnetix.coinmaster.controller.websocket.BithumbClient;
import com.ralnetix.coinmaster.controller.websocket.UpbitClient;
import com.ralnetix.coinmaster.controller.websocket.WebSocketCallback;
import com.ralnetix.coinmaster.model.Coin;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.chart.ChartData;
import com.ralnetix.coinmaster.model.chart.MyCombinedChartRenderer;
import com.ralnetix.coinmaster.model.chart.MyFillFormatter;
import com.ralnetix.coinmaster.model.chart.TickerData;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.ta4j.core.BarSeries;
import org.ta4j.core.BaseBarSeries;
import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.EMAIndicator;
import org.ta4j.core.indicators.RSIIndicator;
import org.ta4j.core.indicators.SMAIndicator;
import org.ta4j.core.indicators.helpers.AbsoluteIndicator;
import org.ta4j.core.indicators.helpers.ClosePriceIndicator;
import org.ta4j.core.indicators.helpers.CrossIndicator;
import org.ta4j.core.indicators.helpers.CrossLongIndicator;
import org.ta4j.core.indicators.helpers.CrossShortIndicator;
import org.ta4j.core.indicators.helpers.DifferenceIndicator;
import org.ta4j.core.indicators.helpers.DivideIndicator;
import org.ta4j.core.indicators.helpers.HLC3Indicator;
import org.ta4j.core.indicators.helpers.MinusIndicator;
import org.ta4j.core.indicators.helpers.MultiplierIndicator;
import org.ta4j.core.indicators.helpers.PreviousValueIndicator;
import org.ta4j.core.indicators.helpers.QQEFastAtrRsiTLIndicator;
import org.ta4j.core.indicators.helpers.QQELongBandIndicator;
import org.ta4j.core.indicators.helpers.QQELongIndicator;
import org.ta4j.core.indicators.helpers.QQEOneIndicator;
import org.ta4j.core.indicators.helpers.QQEShortBandIndicator;
import org.ta4j.core.indicators.helpers.QQEShortIndicator;
import org.ta4j.core.indicators.helpers.QQETrendIndicator;
import org.ta4j.core.indicators.helpers.SumIndicator;
import org.ta4j.core.num.Num;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Implements WebSocketCallback<Coin> so the exchange clients can push each received trade into
 * onWebSocketReceived.
 */
public class ChartEngine implements WebSocketCallback<Coin> {

    /**
     * When driven by start, these calls arrive on OkHttp or timer threads rather than the UI
     * thread, so implementations must switch threads before touching views.
     */
    public interface ChartEngineListener {
        /**
         * Figures come from the parsed ticker response; all five are zero when no ticker URL can
         * be built for the company.
         */
        void marketDone(double bid, double ask, double high, double low, double volume);
        /**
         * first and last are the close prices of the first and last visible candles; data holds
         * the candles, volume bars and any line overlays.
         */
        void chartDone(float first, float last, CombinedData data);
        /**
         * Receives the 14-period RSI over the visible window and the RSI value of the newest bar.
         */
        void rsiDone(LineData data, float last);
        /**
         * Receives the two line sets built from the wtCross indicator chain.
         */
        void testDone(LineData data);
        /**
         * Called when a request fails, a response is null, or a response body cannot be parsed.
         */
        void error();
    }

    /**
     * Shared by the chart and ticker requests of every refresh, so stop can cancel all of them
     * through its dispatcher.
     */
    private OkHttpClient client;

    private GlobalVar.COMPANY mCompany;
    private String mCurrency;
    private GlobalVar.UNIT mUnit;

    private CombinedChart mChart;

    private ChartEngineListener mListener;

    private Context mContext;

    /**
     * Replaced wholesale by the chart request callback and read by updateChart and getSeries on
     * the timer thread.
     */
    private List<ChartData> mChartDataList;

    /**
     * Both are null while stopped; each Timer runs its task on its own thread.
     */
    private Timer mRestTimer;
    private Timer mPublishTimer;

    /**
     * Most recent WebSocket trade; null until the first message arrives and again after
     * stopWebSocket. Its last price overrides the newest candle's close.
     */
    private Coin mLastCoinData;
    /**
     * Volume summed from WebSocket messages since updateChart last folded it into the newest
     * candle.
     */
    private float mTempVolume;

    /**
     * Overlay switches, read on every 250 ms pass, so a change shows on the next pass without a
     * new request.
     */
    private boolean fibonacci;
    private boolean rsiFlag;
    private boolean maLine;
    private boolean bollingerBand;
    private boolean qqeSignal;
    private boolean wtCross;

    public ChartEngine(Context context, CombinedChart chart) {
        // Synchronized because OkHttp callback threads clear and refill the list while the publish
        // timer copies it.
        mChartDataList = Collections.synchronizedList(new ArrayList<>());

        mTempVolume = 0;
        mLastCoinData = null;
        fibonacci = false;
        rsiFlag = false;
        maLine = false;
        bollingerBand = false;
        qqeSignal = false;
        wtCross = false;

        mContext = context;
        // Both requests of a refresh share these 8-second connect and read timeouts, plus an
        // interceptor from Engine set up with 5000.
        client = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .addInterceptor(new Engine.DNSTimeoutInterceptor(5000))
                .readTimeout(8, TimeUnit.SECONDS)
                .build();

        mChart = chart;
    }

    /**
     * Order matters: stopWebSocket picks which client to stop from mCompany, so it has to run
     * before the field changes.
     */
    public void setCompany(GlobalVar.COMPANY company) {
        stopWebSocket();
        mCompany = company;
        startWebSocket();
    }

    /**
     * Does not restart the socket; a new currency reaches the stream only on the next start or
     * setCompany.
     */
    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setUnit(GlobalVar.UNIT unit) {
        mUnit = unit;
    }

    public void stop() {
        // Cancelling the timers first means no further refresh or updateChart pass is scheduled.
        stopTimer();
        stopWebSocket();
        // Requests still in flight are cancelled; start refreshes again at once.
        client.dispatcher().cancelAll();
    }

    public void start() {
        // Both timers fire at once, so the first refresh and the first chart pass start
        // immediately.
        startTimer();
        startWebSocket();
    }

    /**
     * Starts only the client matching mCompany. Nothing starts when the company or currency is
     * null or the company is another value.
     */
    private void startWebSocket() {
        if(mCompany != null &&
                mCompany.equals(GlobalVar.COMPANY.UPBIT) && mCurrency != null) UpbitClient.Companion.getInstance().start(mCurrency, this);
        if(mCompany != null &&
                mCompany.equals(GlobalVar.COMPANY.BINANCE) && mCurrency != null) BinanceClient.Companion.getInstance().start(mCurrency, this);
        if(mCompany != null &&
                mCompany.equals(GlobalVar.COMPANY.BITHUMB) && mCurrency != null) BithumbClient.Companion.getInstance().start(mCurrency, this);
    }

    private void stopWebSocket() {
        // Resetting here keeps volume and prices from the old stream out of the candles of the new
        // one.
        mTempVolume = 0;
        mLastCoinData = null;

        if(mCompany != null &&
                mCompany.equals(GlobalVar.COMPANY.UPBIT))   UpbitClient.Companion.getInstance().stop();
        if(mCompany != null &&
                mCompany.equals(GlobalVar.COMPANY.BINANCE)) BinanceClient.Companion.getInstance().stop();
        if(mCompany != null &&
                mCompany.equals(GlobalVar.COMPANY.BITHUMB)) BithumbClient.Companion.getInstance().stop();
    }

    // websocket 데이터 수신
    @Override
    public synchronized void onWebSocketReceived(Coin coin) {
        // The method shares the instance lock with updateChart, so the additions here cannot
        // interleave with the read and reset of mTempVolume there.
        mLastCoinData = coin;
        // For example, trades of 0.2 and 0.3 arriving between two passes leave 0.5 to be added to
        // the newest candle.
        mTempVolume += coin.getVolume();
    }

    private void startTimer() {
        // Runs refresh on the REST timer's thread.
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                refresh();
            }

        };
        mRestTimer = new Timer();
        // No initial delay, then every 9000 ms.
        mRestTimer.schedule(refreshTask, 0, 9000);

        TimerTask publishTask = new TimerTask() {
            @Override
            public void run() {
                updateChart();
            }

        };
        mPublishTimer = new Timer();
        // Every 250 ms; a slow pass delays the following runs instead of overlapping them, since a
        // Timer has one thread.
        mPublishTimer.schedule(publishTask, 0, 250);
    }

    private void stopTimer() {
        if(mRestTimer != null) {
            mRestTimer.cancel();
            mRestTimer = null;
        }
        if(mPublishTimer != null) {
            mPublishTimer.cancel();
            mPublishTimer = null;
        }
    }

    /**
     * Only enqueues requests. Results arrive later on OkHttp threads, outside this lock, and are
     * dropped once the listener is gone. Subscribe must come before start.
     */
    public synchronized void refresh() {
        // Without a currency no URL can be built, so nothing is requested.
        if(mCurrency == null) return;

        // A null URL is only logged, and its request is skipped.
        String chartUrl = UrlMaker.makeChartURL(mCompany, mCurrency, mUnit);
        if(chartUrl == null) Log.d(getClass().getSimpleName(), "chart url is null");
        String tickerUrl = UrlMaker.makeTickerURL(mCompany, mCurrency);
        if(tickerUrl == null) Log.d(getClass().getSimpleName(), "ticker url is null");

        try {
            if(chartUrl != null) {
                Request request = new Request.Builder().url(chartUrl).build();
                // On success this callback only replaces the stored candles; the chart itself is
                // rebuilt by the next updateChart pass.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (mListener != null) mListener.error();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response != null) {
                            try {
                                // The body is read whatever the HTTP status, so an error body that
                                // does not parse ends in the catch and then in error().
                                String res = response.body().string();
                                // Clear and addAll are two separate calls, so a snapshot taken
                                // between them is empty and that pass publishes nothing.
                                mChartDataList.clear();
                                mChartDataList.addAll(ChartParser.makeChartDataList(mCompany, res));
                                return;
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached when the response is null or reading or parsing threw.
                        if (mListener != null) mListener.error();
                    }
                });
            }

            if(tickerUrl != null) {
                Request request = new Request.Builder().url(tickerUrl).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (mListener != null) mListener.error();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response != null) {
                            try {
                                String res = response.body().string();
                                // mCompany and mCurrency are read when the response arrives, not
                                // when the request was sent.
                                TickerData tickerData = TickerParser.makeTickerData(mCompany, mCurrency, res);

                                double bid = tickerData.getBid();
                                double ask = tickerData.getAsk();
                                double high = tickerData.getHigh();
                                double low = tickerData.getLow();
                                double volume = tickerData.getVolume();
                                if (mListener != null) mListener.marketDone(bid, ask, high, low, volume);
                                return;
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (mListener != null) mListener.error();
                    }
                });
            }
            else {
                // With no ticker URL for this company the listener gets all zeros.
                mListener.marketDone(0, 0, 0, 0, 0);
            }
        }
        catch (Exception e) {
            // Request.Builder.url throws for a malformed URL; that case is printed here and no
            // error callback is made.
            e.printStackTrace();
        }
    }

    /**
     * Builds a whole chart frame from a snapshot of the stored candles: optional QQE markers, the
     * wtCross lines, RSI, the candles and volume bars of the last 48 entries, moving averages,
     * Bollinger bands and Fibonacci lines. Results go to the listener in the order testDone,
     * rsiDone, chartDone.
     */
    public synchronized void updateChart() {
        if(mChartDataList == null) return;

        // The copy holds the same ChartData objects as the stored list, so the setters used below
        // change the stored candles too.
        List<ChartData> dataList = new CopyOnWriteArrayList<>();
        dataList.addAll(mChartDataList);

        // Float.MIN_VALUE is the smallest positive float, so the first positive high replaces it.
        float minLow = Float.MAX_VALUE;
        float maxHigh = Float.MIN_VALUE;
        float maxVolume = 0;

        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<CandleEntry> yCandleEntry = new ArrayList<>();
        ArrayList<BarEntry> yBarEntry = new ArrayList<>();
        ArrayList<Entry> ma5Entry = new ArrayList<Entry>();
        ArrayList<Entry> ma10Entry = new ArrayList<Entry>();
        ArrayList<Entry> ma20Entry = new ArrayList<Entry>();
        ArrayList<Entry> mbbEntry = new ArrayList<Entry>();
        ArrayList<Entry> ubbEntry = new ArrayList<Entry>();
        ArrayList<Entry> lbbEntry = new ArrayList<Entry>();

        QQEOneIndicator longEntryRule = null;
        QQEOneIndicator shortEntryRule = null;

        // With no candles nothing is published on this pass.
        if(dataList.size() == 0) return;

        // Chain: 14-period RSI of closes, smoothed by a 5-period EMA; the absolute bar-to-bar
        // change of that line is smoothed twice by 27-period EMAs and scaled by 4.238 to give the
        // band width.
        if(qqeSignal) {
            try {
                BarSeries series = getSeries();

                ClosePriceIndicator closePriceIndicator = new ClosePriceIndicator(series);
                RSIIndicator rsiIndicator = new RSIIndicator(closePriceIndicator, 14);
                EMAIndicator rsiemaIndicator = new EMAIndicator(rsiIndicator, 5);

                PreviousValueIndicator tb = new PreviousValueIndicator(rsiemaIndicator);
                DifferenceIndicator rsiemadiffIndicator = new DifferenceIndicator(tb, rsiemaIndicator);
                AbsoluteIndicator absIndicator = new AbsoluteIndicator(rsiemadiffIndicator);
                EMAIndicator rsidiffemaIndicator = new EMAIndicator(absIndicator, 27);
                EMAIndicator atrrsiIndicator2 = new EMAIndicator(rsidiffemaIndicator, 27);
                MultiplierIndicator qqe = new MultiplierIndicator(atrrsiIndicator2, 4.238f);

                // The two bands sit the scaled width above and below the smoothed RSI.
                SumIndicator longBandIndicator = new SumIndicator(rsiemaIndicator, qqe);
                MinusIndicator shortBandIndicator = new MinusIndicator(rsiemaIndicator, qqe);

                QQELongBandIndicator fastAtrRsiLongIndicator
                        = new QQELongBandIndicator(rsiemaIndicator, shortBandIndicator);
                QQEShortBandIndicator fastAtrRsiShortIndicator
                        = new QQEShortBandIndicator(rsiemaIndicator, longBandIndicator);

                PreviousValueIndicator longBand = new PreviousValueIndicator(fastAtrRsiLongIndicator);
                PreviousValueIndicator shortBand = new PreviousValueIndicator(fastAtrRsiShortIndicator);

                CrossIndicator newTrendIndicatorLong = new CrossIndicator(longBand, rsiemaIndicator);
                CrossIndicator newTrendIndicatorShort = new CrossIndicator(rsiemaIndicator, shortBand);

                QQETrendIndicator mainTrendIndicator
                        = new QQETrendIndicator(newTrendIndicatorLong, newTrendIndicatorShort);

                QQEFastAtrRsiTLIndicator fastAtrRsiTl
                        = new QQEFastAtrRsiTLIndicator(mainTrendIndicator, fastAtrRsiLongIndicator, fastAtrRsiShortIndicator);

                QQEShortIndicator shortEntry = new QQEShortIndicator(fastAtrRsiTl, rsiemaIndicator);
                QQELongIndicator longEntry        = new QQELongIndicator(fastAtrRsiTl, rsiemaIndicator);

                QQEOneIndicator shortEntryOne = new QQEOneIndicator(shortEntry);
                QQEOneIndicator longEntryOne = new QQEOneIndicator(longEntry);

                // Assigned only when the whole chain was built. If it threw, both stay null, and
                // the getValue calls in the candle loop throw into the catch there, leaving the
                // candles unmarked.
                longEntryRule = longEntryOne;
                shortEntryRule = shortEntryOne;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Chain: typical price (high+low+close)/3 minus its 10-period EMA, divided by 0.015 times
        // the 10-period EMA of the absolute deviation, smoothed by a 21-period EMA as wt1, with
        // wt2 the 4-period SMA of wt1.
        if(wtCross) {
            try {
                BarSeries series = getSeries();

                HLC3Indicator hlc3IndicatorTb = new HLC3Indicator(series);
                EMAIndicator hlc3IndicatorEmaTb = new EMAIndicator(hlc3IndicatorTb, 10);
                MinusIndicator subIndicatorTb = new MinusIndicator(hlc3IndicatorTb, hlc3IndicatorEmaTb);
                AbsoluteIndicator absIndicatorTb = new AbsoluteIndicator(subIndicatorTb);
                EMAIndicator absEmaTb = new EMAIndicator(absIndicatorTb, 10);
                MultiplierIndicator mulIndicatorTb = new MultiplierIndicator(absEmaTb, 0.015);
                DivideIndicator items2Indicator = new DivideIndicator(subIndicatorTb, mulIndicatorTb);
                EMAIndicator wt1 = new EMAIndicator(items2Indicator, 21);
                SMAIndicator wt2 = new SMAIndicator(wt1, 4);
                MinusIndicator diff = new MinusIndicator(wt1, wt2);
                CrossIndicator cross = new CrossIndicator(wt1, wt2);

                CrossLongIndicator crossLong = new CrossLongIndicator(cross);
                CrossShortIndicator crossShort = new CrossShortIndicator(cross);

                LineData qqeData = new LineData();
                qqeData.addDataSet(getLineDataFromIndicator(crossLong));
                qqeData.addDataSet(getLineDataFromIndicator(crossShort));

                // Sent before the RSI and chart results of the same pass.
                mListener.testDone(qqeData);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the last 48 candles are drawn. With 200 candles loc is 152 and x positions run from
        // 0 to 47; with 30 candles loc is 0.
        int loc = dataList.size() - 48;
        if(loc < 0) loc = 0;

        if(rsiFlag) {
            ArrayList<Entry> yData = new ArrayList<>();
            
            // Series built from the stored list, so index i here lines up with index i of the
            // snapshot.
            BarSeries series = getSeries();
            ClosePriceIndicator closePriceIndicator = new ClosePriceIndicator(series);
            RSIIndicator rsiIndicator = new RSIIndicator(closePriceIndicator, 14);
            float lastRsi = 0;
            // x positions start at 0 at loc, matching the candle x positions below.
            for(int i = loc; i <= rsiIndicator.getBarSeries().getEndIndex(); i++) {
                yData.add(new Entry(i - loc, rsiIndicator.getValue(i).floatValue()));
                if(i == rsiIndicator.getBarSeries().getEndIndex()) {
                    lastRsi = rsiIndicator.getValue(i).floatValue();
                }
            }
            LineDataSet set = new LineDataSet(yData, "rsi");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(CoinApplication.getContext().getResources().getColor(R.color.purple));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setHighlightEnabled(false);
            set.setLineWidth(1f);

            // Sent before chartDone.
            mListener.rsiDone(new LineData(set), lastRsi);
        }
        
        for (int i = loc; i < dataList.size(); i++) {
            long time = dataList.get(i).getTimestamp();
            float open = dataList.get(i).getOpen();
            float close = dataList.get(i).getClose();
            float high = dataList.get(i).getHigh();
            float low = dataList.get(i).getLow();
            float volume = dataList.get(i).getVolume();

            Coin lastCoin = mLastCoinData;
            // Only the newest candle is merged with live data from the WebSocket.
            if(i == dataList.size() - 1 && lastCoin != null) {
                float lastPrice = (float)lastCoin.getLast();
                if(high < lastPrice) {
                    high = lastPrice;
                    // Writing back to the shared ChartData keeps the raised high on later passes
                    // until a refresh replaces the list.
                    dataList.get(i).setHigh(high);
                }
                if(low > lastPrice) {
                    low = lastPrice;
                    dataList.get(i).setLow(low);
                }

                close = lastPrice;
                // Example: stored volume 10 plus 0.5 pending gives 10.5, which is stored back; the
                // pending sum is reset so the next pass adds only newer trades.
                volume += mTempVolume;
                dataList.get(i).setVolume(volume);
                mTempVolume = 0;
            }

            // For BTCKRW any low under 10000 is replaced by the close before it is used for the
            // candle and the minimum.
            if(mCurrency.equals("BTCKRW") && low < 10000) low = close;

            // These run before the zero-close check, so candles skipped below still count towards
            // the range used by the Fibonacci lines.
            if (minLow > low) minLow = low;
            if (maxHigh < high) maxHigh = high;

            // Candles with a zero close get no label, candle, bar or overlay point.
            if(close != 0) {
                // Date formatter
                String dateFormat;
                // Units of one hour or less are labelled by time of day; longer units by month and
                // day.
                switch (mUnit) {
                    case M1:
                    case M5:
                    case M15:
                    case M30:
                    case H1:
                        dateFormat = "HH:mm";
                        break;
                    default:
                        dateFormat = "MM/dd";
                        break;
                }

                // Timestamps are in seconds; the label uses the device's default time zone.
                Date d = new Date(time * 1000L);
                xValues.add(new SimpleDateFormat(dateFormat).format(d));

                if (volume > maxVolume) maxVolume = volume;
                // MPAndroidChart takes the values in the order high, low, open, close.
                CandleEntry entry = new CandleEntry(i - loc, high, low, open, close);

                try {
                    if(qqeSignal) {
                        // Index i addresses both the snapshot and the indicator series. If both
                        // rules hold, the short icon and data overwrite the long ones.
                        if(longEntryRule.getValue(i)) {
                            if(mContext != null) entry.setIcon(mContext.getResources().getDrawable(R.drawable.ic_long));
                            entry.setData("long");
                        }

                        if(shortEntryRule.getValue(i)) {
                            if(mContext != null) entry.setIcon(mContext.getResources().getDrawable(R.drawable.ic_short));
                            entry.setData("short");
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                yCandleEntry.add(entry);
                // The volume bar uses the dataset's default left axis, whose maximum is set below.
                yBarEntry.add(new BarEntry(i - loc, volume));

                if(maLine) {
                    // Averages are taken over the whole snapshot, so the first visible points can
                    // use candles left of the window.
                    ma5Entry.add(new Entry(i - loc, getMA(dataList, i, 5)));
                    ma10Entry.add(new Entry(i - loc, getMA(dataList, i, 10)));
                    ma20Entry.add(new Entry(i - loc, getMA(dataList, i, 20)));
                }

                if(bollingerBand) {
                    // Middle band is the 20-period mean of closes; the outer bands sit two
                    // standard deviations above and below it.
                    float ma20 = getMA(dataList, i, 20);
                    float std = getSTD(dataList, i, 20, ma20);
                    mbbEntry.add(new Entry(i - loc, ma20));
                    ubbEntry.add(new Entry(i - loc, ma20 + (std * 2f)));
                    lbbEntry.add(new Entry(i - loc, ma20 - (std * 2f)));
                }
            }
        }

        // Without a context no chart data is published, even though testDone and rsiDone may
        // already have been sent.
        if(mContext == null) return;

        // Candles and all line overlays use the right axis, leaving the left axis to the volume
        // bars.
        CandleDataSet set1 = new CandleDataSet(yCandleEntry, "Candle Data Set");
        set1.setDrawIcons(true);
        set1.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setShadowWidth(0.5f);
        set1.setShadowColorSameAsCandle(true);
        set1.setDecreasingColor(mContext.getResources().getColor(R.color.decrease));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(mContext.getResources().getColor(R.color.increase));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(mContext.getResources().getColor(R.color.text_black));
        CandleData candleData = new CandleData(set1);

        BarDataSet set2 = new BarDataSet(yBarEntry, "Bar Data Set");
        set2.setDrawIcons(false);
        set2.setDrawValues(false);
        set2.setColor(mContext.getResources().getColor(R.color.chartgray));
        BarData barData = new BarData(set2);

        // Setting the volume axis maximum to twice the largest volume keeps the bars in the lower
        // half of the chart. Axis changes are posted to the chart's thread, which draws from them.
        final float volumeAxisMaximum = maxVolume * 2f;
        mChart.post(() -> {
            mChart.getAxisLeft().setAxisMaximum(volumeAxisMaximum);
            mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Example with 48 labels: value 10 gives label 10, value -1 gives label 0, and
                    // values 47 or more give an empty string, so the last position is never
                    // labelled.
                    int index = (int) value;
                    if (index == -1)
                        index = 0;

                    return xValues.get(index % xValues.size()) == null || index > xValues.size() - 2 ?
                            "" : xValues.get(index % xValues.size());
                }
            });
        });

        // The first and last candle entries, which skip any zero-close candles.
        float firstClose = yCandleEntry.get(0).getClose();
        float lastClose = yCandleEntry.get(yCandleEntry.size() - 1).getClose();
        
        if(fibonacci) {
            // Levels split the visible range from minLow to maxHigh. With minLow 100 and maxHigh
            // 200 the lines fall at 200, 178.6, 161.8, 150, 138.2, 123.6 and 100.
            float fibo = maxHigh;
            LimitLine ll1 = new LimitLine(fibo, "1(" + fibo + ")");
            ll1.setLineWidth(0.8f);
            ll1.setLineColor(CoinApplication.getContext().getResources().getColor(R.color.darkgray));
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll1.setTextSize(7f);
            ll1.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            fibo = minLow + (maxHigh - minLow) * 0.786f;
            LimitLine ll2 = new LimitLine(fibo, "0.786(" + fibo + ")");
            ll2.setLineWidth(0.8f);
            ll2.setLineColor(CoinApplication.getContext().getResources().getColor(R.color.blue));
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll2.setTextSize(7f);
            ll2.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            fibo = minLow + (maxHigh - minLow) * 0.618f;
            LimitLine ll3 = new LimitLine(fibo, "0.618(" + fibo + ")");
            ll3.setLineWidth(0.8f);
            ll3.setLineColor(CoinApplication.getContext().getResources().getColor(R.color.darkgreen));
            ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll3.setTextSize(7f);
            ll3.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            fibo = minLow + (maxHigh - minLow) * 0.5f;
            LimitLine ll4 = new LimitLine(fibo, "0.5(" + fibo + ")");
            ll4.setLineWidth(0.8f);
            ll4.setLineColor(CoinApplication.getContext().getResources().getColor(R.color.green));
            ll4.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll4.setTextSize(7f);
            ll4.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            fibo = minLow + (maxHigh - minLow) * 0.382f;
            LimitLine ll5 = new LimitLine(fibo, "0.382(" + fibo + ")");
            ll5.setLineWidth(0.8f);
            ll5.setLineColor(CoinApplication.getContext().getResources().getColor(R.color.lightgreen));
            ll5.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll5.setTextSize(7f);
            ll5.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            fibo = minLow + (maxHigh - minLow) * 0.236f;
            LimitLine ll6 = new LimitLine(fibo, "0.236(" + fibo + ")");
            ll6.setLineWidth(0.8f);
            ll6.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll6.setTextSize(7f);
            ll6.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            fibo = minLow;
            LimitLine ll7 = new LimitLine(fibo, "0(" + fibo + ")");
            ll7.setLineWidth(0.8f);
            ll7.setLineColor(CoinApplication.getContext().getResources().getColor(R.color.darkgray));
            ll7.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll7.setTextSize(7f);
            ll7.setTextColor(CoinApplication.getContext().getResources().getColor(R.color.text_black));

            YAxis rightAxis = mChart.getAxisRight();
            // Old lines are removed first, so redrawing every 250 ms does not stack copies.
            mChart.post(() -> {
                rightAxis.removeAllLimitLines();
                rightAxis.addLimitLine(ll1);
                rightAxis.addLimitLine(ll2);
                rightAxis.addLimitLine(ll3);
                rightAxis.addLimitLine(ll4);
                rightAxis.addLimitLine(ll5);
                rightAxis.addLimitLine(ll6);
                rightAxis.addLimitLine(ll7);
            });
        }
        else {
            // Turning the option off clears the lines on the next pass.
            mChart.post(() -> mChart.getAxisRight().removeAllLimitLines());
        }

        CombinedData data = new CombinedData();
        data.setData(candleData);
        data.setData(barData);
        if(maLine) {
            LineDataSet set3 = new LineDataSet(ma5Entry, "ma5");
            LineDataSet set4 = new LineDataSet(ma10Entry, "ma10");
            LineDataSet set5 = new LineDataSet(ma20Entry, "ma20");

            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(CoinApplication.getContext().getResources().getColor(R.color.purple));
            set3.setDrawCircles(false);
            set3.setDrawValues(false);
            set3.setHighlightEnabled(false);
            set3.setLineWidth(0.5f);

            set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set4.setColor(CoinApplication.getContext().getResources().getColor(R.color.blue));
            set4.setDrawCircles(false);
            set4.setDrawValues(false);
            set4.setHighlightEnabled(false);
            set4.setLineWidth(0.5f);

            set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set5.setColor(CoinApplication.getContext().getResources().getColor(R.color.yellow));
            set5.setDrawCircles(false);
            set5.setDrawValues(false);
            set5.setHighlightEnabled(false);
            set5.setLineWidth(0.5f);

            // CombinedData holds a single LineData, so when Bollinger bands are also on, this set
            // is replaced below.
            data.setData(new LineData(set3, set4, set5));
        }
        if(bollingerBand) {
            LineDataSet set3 = new LineDataSet(mbbEntry, "mbb");
            LineDataSet set4 = new LineDataSet(ubbEntry, "ubb");
            LineDataSet set5 = new LineDataSet(lbbEntry, "lbb");

            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(CoinApplication.getContext().getResources().getColor(R.color.darkred));
            set3.setDrawCircles(false);
            set3.setDrawValues(false);
            set3.setHighlightEnabled(false);
            set3.setLineWidth(0.5f);

            set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set4.setColor(CoinApplication.getContext().getResources().getColor(R.color.turquoise));
            set4.setDrawCircles(false);
            set4.setDrawValues(false);
            set4.setHighlightEnabled(false);
            set4.setLineWidth(0.5f);
            set4.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set4.setDrawFilled(true);
            // The upper band is filled towards the lower band set passed here.
            set4.setFillFormatter(new MyFillFormatter(set5));
            set4.setFillColor(CoinApplication.getContext().getResources().getColor(R.color.lightturquoise));

            set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set5.setColor(CoinApplication.getContext().getResources().getColor(R.color.turquoise));
            set5.setDrawCircles(false);
            set5.setDrawValues(false);
            set5.setHighlightEnabled(false);
            set5.setLineWidth(0.5f);

            // A new renderer is posted on every pass while Bollinger bands are on.
            mChart.post(() -> mChart.setRenderer(new MyCombinedChartRenderer(mChart,  mChart.getAnimator(), mChart.getViewPortHandler())));

            data.setData(new LineData(set3, set4, set5));
        }

        data.setHighlightEnabled(false);

        mListener.chartDone(firstClose, lastClose, data);
    }

    /**
     * Rebuilds a ta4j series from the stored list on each call, not from updateChart's snapshot. A
     * bar whose add throws is printed and left out.
     */
    private BarSeries getSeries() {
        BarSeries series = new BaseBarSeries();
        if(mChartDataList == null) return series;

        for (int i = 0; i < mChartDataList.size(); i++) {
            try {
                ChartData c = mChartDataList.get(i);
                // Timestamps are read as epoch seconds in UTC.
                series.addBar(ZonedDateTime.ofInstant(Instant.ofEpochSecond(c.getTimestamp()), ZoneOffset.UTC),
                        Float.valueOf(c.getOpen()), Float.valueOf(c.getHigh()), Float.valueOf(c.getLow()),
                        Float.valueOf(c.getClose()), Float.valueOf(c.getVolume()));

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return series;
    }

    /**
     * Turns a numeric indicator into a line set starting at bar 120, with x position 0 at that
     * bar.
     */
    private LineDataSet getLineDataFromIndicator(Indicator<Num> indicator) {
        ArrayList<Entry> qqeEntryList = new ArrayList<Entry>();

        int loc = 110 + 10;

        // evaluate the leading values first so the indicator's cache is built in order
        for(int i = 0; i < loc; i++) {
            indicator.getValue(i);
        }

        for(int i = loc; i <= indicator.getBarSeries().getEndIndex(); i++) {
            // NaN values are skipped without shifting x positions, so the line can have gaps.
            if(!indicator.getValue(i).isNaN())
                qqeEntryList.add(new Entry(i - loc, indicator.getValue(i).floatValue()));
        }
        LineDataSet set = new LineDataSet(qqeEntryList, "rsi");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setColor(CoinApplication.getContext().getResources().getColor(R.color.purple));
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setLineWidth(1f);

        return set;
    }

    /**
     * Maps true to 1 and false to 0 from bar 120 on, with x position 0 at that bar.
     */
    private LineDataSet getLineDataFromIndicatorBool(Indicator<Boolean> indicator) {
        ArrayList<Entry> qqeEntryList = new ArrayList<Entry>();

        int loc = 110 + 10;

        for(int i = loc; i <= indicator.getBarSeries().getEndIndex(); i++) {
            qqeEntryList.add(new Entry(i - loc, !indicator.getValue(i) ? 0 : 1));
        }
        LineDataSet set = new LineDataSet(qqeEntryList, "rsi");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setColor(CoinApplication.getContext().getResources().getColor(R.color.purple));
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setLineWidth(1f);

        return set;
    }

    /**
     * Averages closes over up to range bars ending at index; near the start fewer bars exist. For
     * index 2 and range 5 it averages three closes and divides by 3.
     */
    private float getMA(List<ChartData> dataList, int index, int range) {
        float value = dataList.get(index).getClose();
        int cnt = 1;
        index -= 1;
        while(index >= 0 && cnt < range) {
            value += dataList.get(index).getClose();
            index -= 1;
            cnt += 1;
        }
        return value / cnt;
    }

    /**
     * Root mean square deviation of the same window's closes from the given mean, dividing by the
     * number of bars used, as getMA does.
     */
    private float getSTD(List<ChartData> dataList, int index, int range, float ma) {
        float value = (float)Math.pow(dataList.get(index).getClose() - ma, 2);
        int cnt = 1;
        index -= 1;
        while(index >= 0 && cnt < range) {
            value += (float)Math.pow(dataList.get(index).getClose() - ma, 2);
            index -= 1;
            cnt += 1;
        }
        return (float)Math.sqrt(value / cnt);
    }

    public void onDestroy() {

    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void subscribe(ChartEngineListener listener) {
        mListener = listener;
    }

    /**
     * Ignores its argument and clears whichever listener is set. Callbacks still pending then
     * find no listener and report nothing.
     */
    public void unsubscribe(ChartEngineListener listener) {
        mListener = null;
    }

    /**
     * These switches only set flags; the next updateChart pass reads them.
     */
    public void setFibonacci(boolean fibonacci) {
        this.fibonacci = fibonacci;
    }

    public void setRsiFlag(boolean rsiFlag) {
        this.rsiFlag = rsiFlag;
    }

    public void setMaLine(boolean maLine) {
        this.maLine = maLine;
    }

    public void setBollingerBand(boolean bollingerBand) {
        this.bollingerBand = bollingerBand;
    }

    public void setQqeSignal(boolean qqeSignal) {
        this.qqeSignal = qqeSignal;
    }
}

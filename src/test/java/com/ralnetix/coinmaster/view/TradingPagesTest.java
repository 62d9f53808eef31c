/*
 * Opens the chart, trade and long/short position pages from the BTC overview page and checks what
 * they draw from MarketFile's fixture data. open() launches MainActivity, clicks a button on the
 * BTC page and waits until page() is non-null. That happens only once something other than
 * OverViewFragment is in the content container. choose() clicks a picker button, then selects a
 * dialog item by index, the way a user switches exchange or candle unit. Some checks read the
 * chart page's engine fields mEngine, mLastCoinData and mChartDataList through ReflectionHelpers,
 * so renaming those fields breaks these tests.
 */
package com.ralnetix.coinmaster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralnetix.coinmaster.MarketFile.text;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.MarketFile;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar;

import com.github.mikephil.charting.data.CandleEntry;
import com.ralnetix.coinmaster.model.chart.ChartData;

import org.json.JSONArray;
import org.ta4j.core.BarSeries;
import org.ta4j.core.BaseBarSeries;
import org.ta4j.core.indicators.EMAIndicator;
import org.ta4j.core.indicators.RSIIndicator;
import org.ta4j.core.indicators.helpers.AbsoluteIndicator;
import org.ta4j.core.indicators.helpers.ClosePriceIndicator;
import org.ta4j.core.indicators.helpers.CrossIndicator;
import org.ta4j.core.indicators.helpers.DifferenceIndicator;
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

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** J8 to J10: the chart, trade and long/short pages opened from an overview page's buttons. */
@RunWith(RobolectricTestRunner.class)
public class TradingPagesTest {
    /**
     * Created after freshApp in every test, so it holds the same values the app reads.
     */
    private MarketFile market;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        MarketFile.freshApp();
        market = new MarketFile();
    }

    @After
    public void close() {
        MarketFile.closeAll();
    }

    private void open(int button) throws InterruptedException {
        activity = MarketFile.launch(MainActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.findViewWithTag("BTC").findViewById(button).performClick();
        // The button's fragment transaction commits asynchronously, hence the wait.
        MarketFile.waitFor(() -> page() != null);
    }

    private View page() {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Returns null while the overview is still in front, which is what open() waits on; it
        // assumes the container is never empty.
        return top instanceof OverViewFragment ? null : top.getView();
    }

    private static void choose(View button, int item) {
        button.performClick();
        // The index follows the order of the dialog's list, so 2 in the company picker selects the
        // USD exchange used below.
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void chartShowsCandlesIndicatorsAndTheLivePrice() throws Exception {
        // All four overlays are enabled before opening, so the chart builds MA lines, Fibonacci
        // limit lines and the RSI and QQE parts.
        FileManager.getInstance().setMa(true);
        FileManager.getInstance().setRsi(true);
        FileManager.getInstance().setFibo(true);
        FileManager.getInstance().setQqe(true);
        open(R.id.kor_chart_button);
        View page = page();
        CombinedChart chart = page.findViewById(R.id.coinChart);
        float last = (float) market.last("upbit", "BTC");
        // The expected text uses the app's own display format for the pair, so the test does not
        // depend on how many decimals are shown.
        String lastText = String.format(GlobalVar.getDisplayFormat("BTCKRW", last), last);
        MarketFile.waitFor(() -> chart.getData() != null && text(page, R.id.last_value_text).equals(lastText));
        CombinedData data = chart.getData();
        // 48 candles are drawn; the QQE test relies on this same count when it maps chart candles
        // to the last 48 engine candles.
        assertEquals(48, data.getCandleData().getEntryCount());
        assertEquals(3, data.getLineData().getDataSetCount()); // MA 5, 10, 20
        assertEquals(7, chart.getAxisRight().getLimitLines().size()); // Fibonacci levels
        MarketFile.waitFor(() -> ((LineChart) page.findViewById(R.id.rsiChart)).getData() != null);
        assertEquals("Upbit", text(page, R.id.company_button));

        // The live price arrives over the exchange's websocket.
        Object engine = ReflectionHelpers.getField(activity.getSupportFragmentManager().findFragmentById(R.id.content_main), "mEngine");
        // mLastCoinData stays null until the first live tick arrives, so a non-null value proves
        // the live feed is connected.
        MarketFile.waitFor(() -> ReflectionHelpers.getField(engine, "mLastCoinData") != null);

        // Switching to the USD exchange changes the pair to BTCUSD, which has its own display
        // format.
        choose(page.findViewById(R.id.company_button), 2); // Binance
        float usd = (float) market.last("binance", "BTC");
        String usdText = String.format(GlobalVar.getDisplayFormat("BTCUSD", usd), usd);
        MarketFile.waitFor(() -> text(page, R.id.last_value_text).equals(usdText));
        choose(page.findViewById(R.id.company_button), 1); // Bithumb, kept for the next opening
        float bithumb = (float) market.last("bithumb", "BTC");
        String bithumbText = String.format(GlobalVar.getDisplayFormat("BTCKRW", bithumb), bithumb);
        MarketFile.waitFor(() -> text(page, R.id.last_value_text).equals(bithumbText));
        // Item 7 picks weekly candles. The first two engine candles must then be exactly 7 * 86400
        // = 604800 seconds apart, since timestamps are in epoch seconds.
        choose(page.findViewById(R.id.unit_button), 7); // 1주: Bithumb's daily candles, merged by week
        MarketFile.waitFor(() -> {
            // Copies the engine's list so that the size check and the element reads see one
            // snapshot.
            List<ChartData> candles = new ArrayList<>((List<ChartData>) ReflectionHelpers.getField(engine, "mChartDataList"));
            return candles.size() > 1 && candles.get(1).getTimestamp() - candles.get(0).getTimestamp() == 7 * 86400;
        });
        // The last exchange chosen on the won chart is saved, so the next opening starts from it.
        assertEquals(GlobalVar.COMPANY.BITHUMB, FileManager.getInstance().getLastKorChartCompany());

        // A result that arrives once the page is closed is dropped.
        ChartFragment chartPage = (ChartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Pops the chart page, then hands it a late result through testDone. The test passes only
        // if idling the looper afterwards throws nothing.
        activity.getSupportFragmentManager().popBackStackImmediate();
        chartPage.testDone(new LineData());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void qqeMarksLandOnTheirCandles() throws Exception {
        FileManager.getInstance().setQqe(true);
        // Fixes one-hour candles before opening so that the engine's list and the rebuilt series
        // below use the same bars.
        FileManager.getInstance().setBaseCoinChartUnit(GlobalVar.UNIT.H1);
        open(R.id.kor_chart_button);
        CombinedChart chart = page().findViewById(R.id.coinChart);
        MarketFile.waitFor(() -> chart.getData() != null && chart.getData().getCandleData() != null);
        Object engine = ReflectionHelpers.getField(activity.getSupportFragmentManager().findFragmentById(R.id.content_main), "mEngine");
        List<ChartData> candles = ReflectionHelpers.getField(engine, "mChartDataList");
        // Rebuilds a ta4j series from the engine's candles, reading epoch seconds as UTC, so the
        // separate indicator chain indexes exactly the bars the chart used.
        BarSeries series = new BaseBarSeries();
        for (ChartData c : candles) {
            series.addBar(ZonedDateTime.ofInstant(Instant.ofEpochSecond(c.getTimestamp()), ZoneOffset.UTC),
                    c.getOpen(), c.getHigh(), c.getLow(), c.getClose(), c.getVolume());
        }
        // The QQE chain as the chart page builds it, read bar by bar.
        EMAIndicator rsiMa = new EMAIndicator(new RSIIndicator(new ClosePriceIndicator(series), 14), 5);
        MultiplierIndicator dar = new MultiplierIndicator(new EMAIndicator(new EMAIndicator(new AbsoluteIndicator(
                new DifferenceIndicator(new PreviousValueIndicator(rsiMa), rsiMa)), 27), 27), 4.238f);
        QQELongBandIndicator longBand = new QQELongBandIndicator(rsiMa, new MinusIndicator(rsiMa, dar));
        QQEShortBandIndicator shortBand = new QQEShortBandIndicator(rsiMa, new SumIndicator(rsiMa, dar));
        // The trend flips on crosses between rsiMa and the previous bar's long or short band.
        QQETrendIndicator trend = new QQETrendIndicator(new CrossIndicator(new PreviousValueIndicator(longBand), rsiMa),
                new CrossIndicator(rsiMa, new PreviousValueIndicator(shortBand)));
        QQEFastAtrRsiTLIndicator line = new QQEFastAtrRsiTLIndicator(trend, longBand, shortBand);
        QQEOneIndicator longs = new QQEOneIndicator(new QQELongIndicator(line, rsiMa));
        QQEOneIndicator shorts = new QQEOneIndicator(new QQEShortIndicator(line, rsiMa));

        // The chart shows the last 48 candles, so chart candle x is series bar x + loc. With 100
        // candles, loc is 52 and chart candle 0 is bar 52.
        int loc = candles.size() - 48;
        int marks = 0;
        for (int x = 0; x < 48; x++) {
            CandleEntry entry = chart.getData().getCandleData().getDataSetByIndex(0).getEntryForIndex(x);
            // When both signals fire on a bar, "short" takes precedence. Unmarked candles must
            // carry null data.
            String expected = shorts.getValue(x + loc) ? "short" : longs.getValue(x + loc) ? "long" : null;
            assertEquals("candle " + x, expected, entry.getData());
            if (expected != null) marks++;
        }
        // Requires at least one mark, so the loop cannot pass with every candle unmarked.
        assertTrue(marks > 0);
    }

    @Test
    public void tradePageShowsTheOrderBookAndTrades() throws Exception {
        open(R.id.kor_trade_button);
        View page = page();
        ViewPager pager = page.findViewById(R.id.viewpager);
        RecyclerView trades = pager.findViewById(R.id.trade_recycler_view);
        RecyclerView book = pager.findViewById(R.id.orderbook_recycler_view);
        // The default exchange fills 40 order book rows and 20 trades. After switching to item 1,
        // the book shows 30 rows.
        MarketFile.waitFor(() -> book.getAdapter().getItemCount() == 40 && trades.getAdapter().getItemCount() == 20);
        choose(page.findViewById(R.id.company_button), 1); // Coinone
        MarketFile.waitFor(() -> book.getAdapter().getItemCount() == 30);
    }

    @Test
    public void tradePageWithoutArgumentsClosesTheActivity() {
        activity = MarketFile.launch(MainActivity.class, null);
        // Opening the trade page with no arguments finishes the activity instead of showing a
        // page.
        activity.setPage(MainActivity.PAGE.TRADE, null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void positionPageEndsItsProgressWhenThePairIsUnknown() throws Exception {
        activity = MarketFile.launch(MainActivity.class, null);
        Bundle args = new Bundle();
        // With an unknown symbol the page must still make its check view visible and leave chart2
        // without data, so it doesn't stay in progress.
        args.putString("symbol", "XMR"); // no futures pair in the market file
        activity.setPage(MainActivity.PAGE.POSITION, args);
        MarketFile.waitFor(() -> page() != null && page().findViewById(R.id.check).getVisibility() == View.VISIBLE);
        assertEquals(null, ((BarChart) page().findViewById(R.id.chart2)).getData());
    }

    @Test
    public void positionPageShowsTheThreeRatios() throws Exception {
        open(R.id.position_button);
        View page = page();
        JSONArray ratios = market.coin("BTC").getJSONObject("long_short").getJSONArray("topLongShortAccountRatio");
        float longAccount = (float) ratios.getDouble(ratios.length() - 1);
        // The short share is 1 minus the long share, rounded to four decimals. For a long share of
        // 0.61234, 1 - 0.61234 = 0.38766 rounds to 0.3877, giving "Long 61.23% Short 38.77%".
        float shortAccount = Float.parseFloat(String.valueOf(Math.round((1 - longAccount) * 10000) / 10000.0));
        String expected = "Long " + String.format("%.2f", longAccount * 100f) + "% Short " + String.format("%.2f", shortAccount * 100f) + "%";
        MarketFile.waitFor(() -> text(page, R.id.chart1text).equals(expected)
                && text(page, R.id.chart2text).startsWith("Long") && text(page, R.id.chart3text).startsWith("Long"));
        for (int id : new int[]{R.id.chart1, R.id.chart2, R.id.chart3}) {
            // Each of the three ratio charts holds 30 bars.
            assertEquals(30, ((BarChart) page.findViewById(id)).getData().getEntryCount());
        }
        // Item 3 is the four-hour unit. The wait confirms the data reloads, and the button then
        // shows the chosen unit's label.
        choose(page.findViewById(R.id.unit_button), 3); // 4시간
        MarketFile.waitFor(() -> ((BarChart) page.findViewById(R.id.chart1)).getData() != null);
        assertTrue(text(page, R.id.unit_button).equals("4시간"));
    }
}

/*
 * Exercises MainActivity's global market page, coin search, coin detail and dominance pages
 * against the local MarketFile fixture, which also supplies the expected numbers. Navigation
 * helpers lay out the pager's RecyclerViews before reading holders and find the fragment in the
 * content container. Data arrives from engine singletons off the test thread, so each check after
 * navigation is polled through MarketFile.waitFor. Some tests reach into those engines by
 * reflection, either to swap their HTTP client or to read their listener field.
 */
package com.ralnetix.coinmaster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralnetix.coinmaster.MarketFile.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.MarketFile;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.WebActivity;
import com.ralnetix.coinmaster.controller.DetailEngine;
import com.ralnetix.coinmaster.controller.DominanceEngine;
import com.ralnetix.coinmaster.controller.GlobalEngine;
import com.ralnetix.coinmaster.controller.RssEngine;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.global.CoinData;
import com.ralnetix.coinmaster.view.adapter.MarketAdapter;
import com.ralnetix.coinmaster.view.adapter.StarAdapter;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J4 to J7: the global market, coin search, coin detail and dominance pages. */
@RunWith(RobolectricTestRunner.class)
public class GlobalScreensTest {
    private MarketFile market;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        MarketFile.freshApp();
        market = new MarketFile();
        activity = MarketFile.launch(MainActivity.class, null);
    }

    @After
    public void close() {
        MarketFile.closeAll();
    }

    private Fragment top() {
        // This is the fragment in the main content container, which setPage calls and taps on rows
        // replace.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** The market page's list (0) or the favourites page's list (1), laid out. */
    private RecyclerView list(int page) {
        // The global fragment is found by its tag; in its pager, child 0 is the market page and
        // child 1 is the favourites page.
        ViewPager pager = activity.getSupportFragmentManager().findFragmentByTag("global").getView().findViewById(R.id.viewpager);
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.list);
        // A RecyclerView only creates holders during layout, so without this
        // findViewHolderForAdapterPosition would find nothing.
        MarketFile.layout(list);
        return list;
    }

    private View row(RecyclerView list, int position) {
        MarketFile.layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returning null while the position has no holder lets waitFor conditions keep polling
        // instead of throwing.
        return holder == null ? null : holder.itemView;
    }

    private View openGlobal() throws Exception {
        activity.setMenu(MainActivity.MENU.GLOBAL);
        // The header's cap text is the fixture's total cap in USD, with separators and no
        // decimals.
        String cap = String.format("%,.0f 달러", market.totalCapUsd());
        MarketFile.waitFor(() -> row(list(0), 0) != null && text(row(list(0), 0), R.id.coin_market_cap).equals(cap)
                && list(0).getAdapter().getItemCount() > market_rows());
        return row(list(0), 0);
    }

    private int market_rows() {
        // Wraps coinCount's checked exception so it can be called inside waitFor lambdas.
        try {
            return market.coinCount();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void openDetailFromFirstRow() throws Exception {
        openGlobal();
        // Row 1 is the first coin, because row 0 is the header.
        MarketFile.tap(row(list(0), 1), R.id.coin_symbol);
        MarketFile.waitFor(() -> top() instanceof CoinDetailFragment && top().getView() != null
                && text(top().getView(), R.id.coin_symbol).length() > 0);
    }

    @Test
    public void globalMarketWithHeaderAndCurrencyDialog() throws Exception {
        openGlobal();
        // BTC dominance is price times circulating supply over the total cap. For example, 60,000
        // * 19,000,000 = 1.14e12 over a total of 2.28e12 gives 50.00 %.
        double btcCap = market.usd("BTC") * market.coin("BTC").getDouble("circulating_supply");
        String dominance = String.format("%,.2f %%", btcCap / market.totalCapUsd() * 100);
        MarketFile.waitFor(() -> dominance.equals(text(row(list(0), 0), R.id.bitcoin_percent))
                && "공포 : 28 점".equals(text(row(list(0), 0), R.id.fear_greed_point)));
        View first = row(list(0), 1);
        assertEquals("BTC", text(first, R.id.coin_symbol).toUpperCase());
        // The first coin row is expected to draw its sparkline into the chart.
        assertNotNull(((LineChart) first.findViewById(R.id.coin_graph)).getData());

        View global = activity.getSupportFragmentManager().findFragmentByTag("global").getView();
        // The manual refresh must come first: it is what makes the currency choice below be
        // refused.
        global.findViewById(R.id.refresh_bottom).performClick();
        global.findViewById(R.id.currency).performClick();
        ShadowAlertDialog dialog = Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        dialog.clickOnItem(0); // 원, inside the 5 s after a manual refresh: refused
        assertEquals("잠시 후 다시 시도해 주세요", ShadowToast.getTextOfLatestToast());
        // Because the change was refused, the stored currency stays at its default.
        assertEquals("USD", FileManager.getInstance().getGlobalCurrency());
    }

    @Test
    public void baseCurrencyReloadsTheList() throws Exception {
        // The currency is stored before the app is reset and relaunched, so the new screen must
        // pick it up from the store when it starts.
        FileManager.getInstance().setGlobalCurrency("KRW");
        MarketFile.freshApp();
        activity = MarketFile.launch(MainActivity.class, null);
        activity.setMenu(MainActivity.MENU.GLOBAL);
        // With KRW the expected cap is the USD total converted at the fixture rate and shown in
        // won without decimals.
        String cap = String.format("%,.0f 원", market.totalCapUsd() * market.usdKrw());
        MarketFile.waitFor(() -> row(list(0), 0) != null && text(row(list(0), 0), R.id.coin_market_cap).equals(cap));
    }

    @Test
    public void searchFiltersByNameOrSymbolAndOpensTheDetail() throws Exception {
        openGlobal();
        // Waits until the engine holds one entry per fixture coin, so the search runs over the
        // full list.
        MarketFile.waitFor(() -> com.ralnetix.coinmaster.controller.GlobalEngine.getInstance().getCoinListMap().size() == market_rows());
        View global = activity.getSupportFragmentManager().findFragmentByTag("global").getView();
        ViewPager pager = global.findViewById(R.id.viewpager);
        // The favourites page shows its empty note once the first load is done.
        MarketFile.waitFor(() -> pager.getChildAt(1).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        MarketFile.tap(global, R.id.search);
        MarketFile.waitFor(() -> top() instanceof CoinSearchFragment);
        View page = top().getView();
        // The guide text is expected to state the number of coins loaded.
        assertEquals(String.format("%d개의 코인 중에서 찾아보세요", market.coinCount()), text(page, R.id.guide));
        ((EditText) page.findViewById(R.id.search)).setText("doge");
        RecyclerView results = page.findViewById(R.id.search_list);
        MarketFile.layout(results);
        // Layout rebinds the filtered results; lower-case doge is expected to match exactly one
        // coin, so matching ignores case.
        assertEquals(1, results.getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.search)).setText("ETH"); // Ethereum Classic (ETC) matches by name only
        MarketFile.layout(results);
        // Two results are expected, with the exact symbol match at position 0, ahead of the match
        // by name only.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("ETH", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.coin_symbol));
        ((EditText) page.findViewById(R.id.search)).setText("sol");
        MarketFile.layout(results);
        assertEquals("SOL", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.coin_symbol));
        // Tapping a result must open the detail page for that coin, which is checked by its
        // symbol.
        MarketFile.tap(results.findViewHolderForAdapterPosition(0).itemView, R.id.coin_symbol);
        MarketFile.waitFor(() -> top() instanceof CoinDetailFragment && "SOL".equals(text(top().getView(), R.id.coin_symbol)));
    }

    @Test
    public void coinDetailShowsTheCoinAndTogglesTheFavourite() throws Exception {
        openDetailFromFirstRow();
        View page = top().getView();
        assertEquals("BTC", text(page, R.id.coin_symbol).toUpperCase());
        // Supply is shown as a whole number with separators, followed by the coin's symbol.
        assertEquals(String.format("%,.0f BTC", market.coin("BTC").getDouble("circulating_supply")), text(page, R.id.available_supply));
        LineChart chart = page.findViewById(R.id.coinChart);
        MarketFile.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        assertEquals(24, chart.getData().getEntryCount()); // the last day of hourly points

        // The click is expected to store the coin id, not its symbol, at once. The favourites list
        // on pager page 1 only catches up later, so it is polled.
        page.findViewById(R.id.star_button).performClick();
        assertTrue(FileManager.getInstance().getStars().contains("bitcoin"));
        MarketFile.waitFor(() -> list(1).getAdapter().getItemCount() == 1);

        page.findViewById(R.id.coinmarketcap_button).performClick();
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The market-site button is expected to open WebActivity rather than hand the link to
        // another app.
        assertEquals(WebActivity.class.getName(), browser.getComponent().getClassName());
    }

    @Test
    public void dominanceButtonOpensTheTotalCapChart() throws Exception {
        View header = openGlobal();
        // Tapping the header's cap text is expected to lead to the dominance page.
        MarketFile.tap(header, R.id.coin_market_cap);
        MarketFile.waitFor(() -> top() instanceof DominanceFragment && top().getView() != null);
        View page = top().getView();
        LineChart chart = page.findViewById(R.id.cap_chart);
        String cap = String.format("%,.0f 달러", market.totalCapUsd());
        // The dominance page must show the same total cap text as the header, as well as a
        // non-empty chart.
        MarketFile.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0
                && cap.equals(text(page, R.id.coin_market_cap)));
    }

    @Test
    public void closedScreensLeaveTheSharedEngines() throws Exception {
        openDetailFromFirstRow();
        // Visiting detail, then dominance, then the RSS menu gives each of the four engines a
        // listener before the screens are closed.
        activity.setPage(MainActivity.PAGE.DOMINANCE, null);
        activity.setMenu(MainActivity.MENU.RSS);
        ShadowLooper.idleMainLooper();
        GlobalFragment global = (GlobalFragment) activity.getSupportFragmentManager().findFragmentByTag("global");
        MarketFile.closeAll();
        for (Object engine : new Object[]{GlobalEngine.getInstance(), DetailEngine.getInstance(),
                DominanceEngine.getInstance(), RssEngine.getInstance()}) {
            // After closeAll every engine singleton must have cleared mListener, or it would keep
            // a closed screen reachable and keep calling into it.
            assertNull(engine.getClass().getSimpleName(), ReflectionHelpers.getField(engine, "mListener"));
        }
        // Calling done after its screen has closed must not crash; idling runs anything that call
        // posts.
        global.done(GlobalEngine.REFRESH_TYPE.MARKET); // a refresh that was already under way
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkFailuresEndTheDetailPagesLoading() throws Exception {
        openGlobal();
        // Every request made through this client fails with IOException before any network is
        // used.
        OkHttpClient offline = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build();
        // The engine's client is replaced by reflection so that the detail page's requests fail.
        ReflectionHelpers.setField(DetailEngine.getInstance(), "client", offline);
        BooleanSupplier showsNoData = () -> top() instanceof CoinDetailFragment && top().getView() != null
                && "데이터가 없습니다".equals(((LineChart) top().getView().findViewById(R.id.coinChart)).getNoDataText());
        MarketFile.tap(row(list(0), 1), R.id.coin_symbol); // the row's coin is known, so only its chart is asked for
        // A failed request must end loading by setting the chart's no-data text.
        MarketFile.waitFor(showsNoData);

        // Back leaves the first detail page before a second one is opened by id.
        activity.onBackPressed();
        Bundle args = new Bundle();
        args.putString("id", "monero"); // not in the market list, so the coin itself is asked for first
        activity.setPage(MainActivity.PAGE.COIN_DETAIL, args);
        MarketFile.waitFor(showsNoData);
    }

    /**
     * Builds a minimal CoinData for adapter tests: the given id, symbol and rank, a price of 1,
     * zero change and no sparkline.
     */
    private static CoinData coin(String id, String symbol, String rank) {
        CoinData coin = new CoinData();
        coin.setId(id);
        coin.setSymbol(symbol);
        coin.setRank(rank);
        coin.setPrice("1");
        coin.setChange24h("0");
        return coin;
    }

    @Test
    public void reusedRowsShowOnlyTheirOwnCoin() throws Exception {
        CoinData withLine = coin("bitcoin", "BTC", "1");
        // Only the first coin has a sparkline, so a reused holder must clear its chart when it is
        // bound to the second.
        withLine.setSparkline(new JSONArray("[1,2,3]"));
        CoinData withoutLine = coin("ethereum", "ETH", "2");
        FrameLayout parent = new FrameLayout(activity);

        MarketAdapter market = new MarketAdapter(activity);
        // Position 0 is the header, so positions 1 and 2 are expected to be the two coins.
        market.setItems(new HashMap<>(), Arrays.asList(withLine, withoutLine));
        MarketAdapter.ViewHolder row = market.onCreateViewHolder(parent, market.getItemViewType(1));
        market.onBindViewHolder(row, 1);
        market.onBindViewHolder(row, 2);
        // The holder was bound to the coin with a line and then to the one without, so its chart
        // data must end null.
        assertNull(((LineChart) row.itemView.findViewById(R.id.coin_graph)).getData());

        StarAdapter stars = new StarAdapter(activity);
        stars.setItems(new HashMap<>(), Arrays.asList(null, withoutLine, withLine)); // by rank, the missing entry last
        StarAdapter.ViewHolder star = stars.onCreateViewHolder(parent, 0);
        stars.onBindViewHolder(star, 0);
        // BTC comes back at position 0 although it was passed third, which shows the reordering.
        assertEquals("BTC", text(star.itemView, R.id.coin_symbol));
        stars.onBindViewHolder(star, 1);
        assertEquals("ETH", text(star.itemView, R.id.coin_symbol));
        // The same holder rebound to ETH must drop BTC's chart.
        assertNull(((LineChart) star.itemView.findViewById(R.id.coin_graph)).getData());
    }

    @Test
    public void unknownCoinLeavesTheDetailPageAsItWas() throws Exception {
        Bundle args = new Bundle();
        args.putString("id", "no-such-coin");
        activity.setPage(MainActivity.PAGE.COIN_DETAIL, args);
        MarketFile.waitFor(() -> top() instanceof CoinDetailFragment && top().getView() != null);
        // The sleep gives the lookup of the unknown id time to return before the page is checked.
        Thread.sleep(1000);
        MarketFile.waitFor(() -> true);
        // An unknown id must leave the symbol empty and the chart without data, rather than
        // showing another coin.
        assertEquals("", text(top().getView(), R.id.coin_symbol));
        assertEquals(null, ((LineChart) top().getView().findViewById(R.id.coinChart)).getData());
    }
}

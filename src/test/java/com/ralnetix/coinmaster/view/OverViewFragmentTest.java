/*
 * Checks through Robolectric that the overview pager's BTC and ETH pages show the figures derived
 * from the fixture market data in MarketFile, and that an Engine with no listener still lets the
 * next refresh start. Each test starts from MarketFile.freshApp and ends with MarketFile.closeAll,
 * so launched activities and fixture state don't carry over between tests. The expected strings
 * are rebuilt from the same fixture values the app reads, then polled with waitFor because the
 * prices arrive asynchronously.
 */
package com.ralnetix.coinmaster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralnetix.coinmaster.MarketFile.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.MarketFile;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.Engine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J2: each overview page shows the exchanges' prices, the USD price, the rate and the premium. */
@RunWith(RobolectricTestRunner.class)
public class OverViewFragmentTest {
    @Before
    public void freshApp() throws Exception {
        MarketFile.freshApp();
    }

    @After
    public void close() {
        MarketFile.closeAll();
    }

    /** Each exchange's price, the average, the USD price in won and the premium, as shown. */
    private static String shown(View page) {
        // Joins seven TextViews with "|" so that a single equality check compares the whole page
        // at once; the order must match the expected string built in the test.
        return String.join("|", text(page, R.id.upbit_text), text(page, R.id.bitthumb_text), text(page, R.id.coinone_text),
                text(page, R.id.korbit_text), text(page, R.id.now_text), text(page, R.id.usd_krw_price_text),
                text(page, R.id.premium_text));
    }

    @Test
    public void pricesAndPremiumFollowTheMarket() throws Exception {
        MarketFile market = new MarketFile();
        MainActivity activity = MarketFile.launch(MainActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (String symbol : new String[]{"BTC", "ETH"}) {
            View page = pager.findViewWithTag(symbol);
            double upbit = market.last("upbit", symbol);
            double bithumb = market.last("bithumb", symbol);
            double coinone = market.last("coinone", symbol);
            double usd = market.last("binance", symbol);
            // The average takes only three of the four won exchanges, so the korbit price is
            // displayed but plays no part in the average or the premium.
            double average = (upbit + bithumb + coinone) / 3;
            // Converts the USD price into won with the fixture rate, giving the figure the premium
            // is measured against.
            double onKrw = usd * market.usdKrw();
            // The integer casts truncate, so 1,234.9 is displayed as 1,234. The premium is how far
            // the average sits above the USD price in won: an average of 102 against 100 gives
            // "2.00 %".
            String expected = String.join("|", String.format("%,d 원", (int) upbit), String.format("%,d 원", (int) bithumb),
                    String.format("%,d 원", (int) coinone), String.format("%,d 원", (int) market.last("korbit", symbol)),
                    String.format("%,d", (int) average), String.format("%,d 원", (int) onKrw),
                    String.format("%.2f %%", average / onKrw * 100 - 100));
            // Polls because the page fills in only once the asynchronous price round has finished.
            MarketFile.waitFor(() -> expected.equals(shown(page)));
        }
        View btc = pager.findViewWithTag("BTC");
        assertFalse(btc.findViewById(R.id.btc_text).isShown()); // BTC has no BTC pair
        assertEquals(String.format("%,.0f 달러", market.usd("BTC")), text(btc, R.id.usd_price_text));

        // The premium button adds each exchange's own premium to its price.
        double upbit = market.last("upbit", "BTC");
        // In expanded form each exchange's own premium comes first in parentheses, followed by two
        // spaces and its price.
        String expanded = "(" + String.format("%.2f %%", upbit / (market.last("binance", "BTC") * market.usdKrw()) * 100 - 100) + ")  "
                + String.format("%,d 원", (int) upbit);
        btc.findViewById(R.id.premium_button).performClick();
        MarketFile.waitFor(() -> text(btc, R.id.upbit_text).equals(expanded));

        btc.findViewById(R.id.korbit_title).performClick();
        // Tapping an exchange title starts an activity whose data is that exchange's web address.
        assertEquals("https://www.korbit.co.kr", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRoundWithNoListenerStillFreesTheNextRefresh() throws Exception {
        // A fresh engine with no listener attached.
        Engine engine = new Engine(); // as after the overview has unsubscribed
        // The first refresh must start a round.
        assertTrue(engine.refresh());
        // Each poll idles the main looper so the round can finish. A later refresh returning true
        // shows that the finished round lets a new one start, even though nobody was notified.
        MarketFile.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return engine.refresh();
        });
    }
}

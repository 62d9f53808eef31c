/*
 * Runs MainActivity on a fresh app for each test: freshApp drops the singletons before each test,
 * and closeAll ends the started activities after it. One test checks the first screen. The other
 * opens every tab and every page in turn and checks that each one shows.
 */
package com.ralnetix.coinmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.view.OverViewFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void freshApp() throws Exception {
        MarketFile.freshApp();
    }

    @After
    public void close() {
        MarketFile.closeAll();
    }

    @Test
    public void startShowsOverviewAndAdContainer() {
        MainActivity activity = MarketFile.launch(MainActivity.class, null);
        // Running the queued main-thread work lets the first fragment transaction finish before
        // the fragment manager is asked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof OverViewFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    private static Bundle args(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void everyTabAndPageOpens() {
        MainActivity activity = MarketFile.launch(MainActivity.class, null);
        for (MainActivity.MENU menu : MainActivity.MENU.values()) {
            activity.setMenu(menu);
            ShadowLooper.idleMainLooper();
        }
        Bundle chart = args("currency", "BTC");
        chart.putBoolean("abroad", false);
        Bundle trade = args("currency", "BTCKRW");
        trade.putInt("company", GlobalVar.COMPANY.BITHUMB.ordinal());
        // One Bundle per MainActivity.PAGE value, matched by position, so the array must follow
        // the enum's order and length. A null entry opens that page with no arguments.
        Bundle[] bundles = {chart, trade, args("id", "bitcoin"), null, null, args("symbol", "BTC"), null};
        MainActivity.PAGE[] pages = MainActivity.PAGE.values();
        for (int i = 0; i < pages.length; i++) {
            activity.setPage(pages[i], bundles[i]);
            ShadowLooper.idleMainLooper();
            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
            // The message names the page, so a failure shows which one got no view.
            assertTrue(pages[i] + " shows", top.isAdded() && top.getView() != null);
        }
    }
}

/*
 * Drives MainActivity through Robolectric to check tab switching and the back stack, the news
 * lists, the in-app browser and the thumb tab. Each tab is a fragment found by its tag
 * ("overview", "global", "portfolio", "thumb"). tab() idles the main looper first so that pending
 * fragment transactions have committed before the lookup. top() reads whichever fragment currently
 * fills the content container, which is how the tests tell what is in front. Every test starts
 * from MarketFile.freshApp and ends with closeAll, and launch must run before tab or top because
 * both read the activity field.
 */
package com.ralnetix.coinmaster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralnetix.coinmaster.MarketFile.text;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.MarketFile;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.WebActivity;
import com.ralnetix.coinmaster.billing.BillingFragment;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.view.adapter.CoinnessAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J3 tabs and back, J11 news, J12 the in-app browser and J13 the thumb tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsNewsAndBrowserTest {
    /**
     * Set by launch(); it stays null until then, so tab() and top() may only be called after
     * launch.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        MarketFile.freshApp();
    }

    @After
    public void close() {
        MarketFile.closeAll();
    }

    private void launch() {
        activity = MarketFile.launch(MainActivity.class, null);
    }

    private Fragment top() {
        // The fragment in the content container, meaning the page in front, which is either a tab
        // or a page pushed over one.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private View tab(String tag) {
        // Fragment transactions started by setMenu or by clicks are posted to the main looper, so
        // idling it first lets findFragmentByTag see them.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void menuButtonsSwitchTabsAndBackPopsOnePageAtATime() throws Exception {
        // Counts 86 tab changes in advance. Launching then makes the 87th change and the next
        // button click the 88th, which is the point at which the rating dialog is expected.
        for (int i = 0; i < 86; i++) FileManager.getInstance().plusRateCount();
        launch(); // the 87th tab change
        tab("overview").findViewById(R.id.global_button).performClick(); // the 88th: rating prompt
        // The global tab has to be both visible and the fragment in front.
        assertTrue(tab("global").isShown() && top() == activity.getSupportFragmentManager().findFragmentByTag("global"));
        assertEquals("코인마스터가 마음에 드시나요? 별점으로 응원해 주세요.",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tab("global").findViewById(R.id.rss_button).performClick();
        // The rss button shows the tab tagged "portfolio" with an RssFragment in front, so a tab's
        // tag and its fragment class can differ.
        assertTrue(tab("portfolio").isShown() && top() instanceof RssFragment);
        tab("portfolio").findViewById(R.id.thumb_button).performClick();
        assertTrue(tab("thumb").isShown() && top() instanceof ThumbUpFragment);
        tab("thumb").findViewById(R.id.global_button).performClick();

        // Pushes the coin search page, then a coin detail page for "bitcoin" on top of it.
        activity.setPage(MainActivity.PAGE.COIN_SEARCH, null);
        Bundle detail = new Bundle();
        detail.putString("id", "bitcoin");
        activity.setPage(MainActivity.PAGE.COIN_DETAIL, detail);
        // Waits until the detail page has its symbol and chart data loaded, so the back presses
        // below act on a fully built page.
        MarketFile.waitFor(() -> top() instanceof CoinDetailFragment && top().getView() != null
                && text(top().getView(), R.id.coin_symbol).length() > 0
                && ((com.github.mikephil.charting.charts.LineChart) top().getView().findViewById(R.id.coinChart)).getData() != null);
        // Each back press pops one page: first from detail to search, then from search to an empty
        // back stack.
        activity.onBackPressed();
        MarketFile.waitFor(() -> top() instanceof CoinSearchFragment);
        activity.onBackPressed();
        MarketFile.waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // With the back stack empty and the global tab showing, back returns to the overview tab
        // instead of leaving the activity.
        activity.onBackPressed(); // from another tab, back goes to the overview
        assertTrue(tab("overview").isShown() && !tab("global").isShown());
    }

    @Test
    public void rebuiltTabViewsKeepOneTabPerPage() {
        launch();
        // Visits the global and rss tabs so that all three tagged tab fragments exist before they
        // are detached.
        activity.setMenu(MainActivity.MENU.GLOBAL);
        activity.setMenu(MainActivity.MENU.RSS);
        ShadowLooper.idleMainLooper();
        FragmentManager fm = activity.getSupportFragmentManager();
        for (String tag : new String[]{"overview", "global", "portfolio"}) {
            Fragment fragment = fm.findFragmentByTag(tag);
            // Detaching and reattaching destroys and rebuilds the fragment's view; commitNow runs
            // each transaction synchronously.
            fm.beginTransaction().detach(fragment).commitNow();
            fm.beginTransaction().attach(fragment).commitNow();
            View view = fragment.getView();
            // After the rebuild, the tab strip must hold exactly one child for each pager page, so
            // the rebuild must not add a second set of tabs.
            assertEquals(tag, ((ViewPager) view.findViewById(R.id.viewpager)).getAdapter().getCount(),
                    ((ViewGroup) view.findViewById(R.id.tab)).getChildCount());
        }
    }

    @Test
    public void newsListsOpenCopyAndExplain() throws Exception {
        launch();
        activity.setMenu(MainActivity.MENU.RSS);
        ViewPager pager = tab("portfolio").findViewById(R.id.viewpager);
        // Both news lists use the same recycler id, so each one is looked up inside its own pager
        // page: page 0 for the first list, page 1 for the second.
        RecyclerView coinness = pager.getChildAt(0).findViewById(R.id.rss_recycler_view);
        RecyclerView google = pager.getChildAt(1).findViewById(R.id.rss_recycler_view);
        assertTrue(coinness.getAdapter() instanceof CoinnessAdapter);
        // The fixture supplies 4 and 3 items. The check is polled because news loads
        // asynchronously.
        MarketFile.waitFor(() -> coinness.getAdapter().getItemCount() == 4 && google.getAdapter().getItemCount() == 3);
        // Lays out the recyclers so that findViewHolderForAdapterPosition returns bound rows;
        // without a layout pass there are no child views to find.
        MarketFile.layout(coinness);
        MarketFile.layout(google);

        // Articles are read from position 1. In the first list, position 0 carries the logo that
        // opens a dialog further down.
        View newest = google.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bitcoin steadies above $90,000", text(newest, R.id.rss_title));
        assertEquals("Market Daily", text(newest, R.id.rss_source));
        // Tapping a title starts WebActivity with the article's url in the "url" extra and its
        // source in the "title" extra.
        MarketFile.tap(newest, R.id.rss_title);
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://news.example.org/bitcoin-steadies", browser.getStringExtra("url"));
        assertEquals("Market Daily", browser.getStringExtra("title"));

        View first = coinness.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("비트코인, 9만 1천 달러 회복", text(first, R.id.rss_title));
        // A long press on the body copies the article to the clipboard, title in square brackets
        // first, and shows a toast.
        first.findViewById(R.id.rss_body).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("[비트코인, 9만 1천 달러 회복]"));
        assertEquals("클립보드에 복사했습니다", ShadowToast.getTextOfLatestToast());

        // The logo in the list's first row opens an explanatory dialog.
        MarketFile.tap(coinness.findViewHolderForAdapterPosition(0).itemView, R.id.logo);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void browserLoadsSharesAndCloses() {
        Intent intent = new Intent().putExtra("url", "https://news.example.org/a").putExtra("title", "Market Daily");
        // Launches the browser activity directly with the same extras the news list sends.
        WebActivity web = MarketFile.launch(WebActivity.class, intent);
        View page = web.getSupportFragmentManager().findFragmentByTag("webview").getView();
        assertEquals("Market Daily", text(page, R.id.title));
        assertEquals("https://news.example.org/a", Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.external).performClick();
        // The share button starts a chooser, and its EXTRA_INTENT is the ACTION_SEND intent whose
        // text ends with the url and a signature line.
        Intent share = Shadows.shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://news.example.org/a\nfrom 코인마스터"));
        // An intent link to an app that isn't installed, with no store app either: the page keeps
        // the link.
        Shadows.shadowOf(web.getApplication()).checkActivities(true);
        WebView webView = page.findViewById(R.id.webview);
        // Returning false means the WebView is not told the link was handled, so the page keeps
        // the link itself.
        assertFalse(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        // The back button finishes the browser activity.
        page.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void thumbTabLinksAndProLabels() {
        launch();
        activity.setMenu(MainActivity.MENU.THUMB);
        View thumb = tab("thumb");
        // The quote must be filled in when the tab opens.
        assertTrue(text(thumb, R.id.quote_text).length() > 0);
        thumb.findViewById(R.id.rating_app).performClick();
        // The rating button opens the store page for the app's own package id.
        assertEquals("market://details?id=com.ralnetix.coinmaster", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        thumb.findViewById(R.id.mail_to_dev).performClick();
        // The mail button goes through a chooser, and the intent it wraps uses ACTION_SENDTO.
        Intent mail = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        thumb.findViewById(R.id.binance).performClick();
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.binance.com/"));
        // The remove-ads button pushes a BillingFragment. Idling the looper lets that transaction
        // commit before top() is read.
        thumb.findViewById(R.id.remove_ads).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top() instanceof BillingFragment);

        // Marks pro as purchased, then switches away and back so the thumb tab refreshes. The
        // assertions read the view captured earlier, so the tab updates that same view.
        FileManager.getInstance().setPurchasedProVersion(true);
        activity.setMenu(MainActivity.MENU.LOCAL);
        activity.setMenu(MainActivity.MENU.THUMB);
        assertEquals("CoinMaster Pro", text(thumb, R.id.title));
        assertEquals("Pro 구독 관리", text(thumb, R.id.remove_ads));
    }
}

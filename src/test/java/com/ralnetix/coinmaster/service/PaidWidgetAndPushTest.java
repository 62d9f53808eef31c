/*
 * Drives three features end to end under Robolectric. The first is the billing page's subscribe
 * buttons when no billing service is present. The second is the home-screen coin widget, filled by
 * CoinService from the local market fixture. The third is push messages turned into notifications.
 * MarketFile.freshApp runs before each test and closeAll after it. The widget test needs its steps
 * in order: configure the widget, let the receiver request the service, create that service from
 * the captured intent, then poll until the texts it writes match the fixture.
 */
package com.ralnetix.coinmaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.ralnetix.coinmaster.MarketFile.text;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.MarketFile;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.widget.CoinWidget;
import com.ralnetix.coinmaster.widget.CoinWidgetConfigureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** J14 remove ads, J15 the home-screen widget and J16 push messages. */
@RunWith(RobolectricTestRunner.class)
public class PaidWidgetAndPushTest {
    private Application app;

    @Before
    public void start() throws Exception {
        MarketFile.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void close() {
        MarketFile.closeAll();
    }

    @Test
    public void removeAdsAnswersUnpaidWithoutABillingService() {
        MainActivity activity = MarketFile.launch(MainActivity.class, null);
        activity.setPage(MainActivity.PAGE.BILLING, null);
        // Idling the main looper lets the fragment transaction commit, so the billing page has a
        // view before it is looked up.
        ShadowLooper.idleMainLooper();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.content_main).getView();
        assertNotNull(page);
        // Both subscribe buttons are clicked with no billing service behind them, so the purchase
        // flag must stay false and the ad container stay visible.
        page.findViewById(R.id.subscribe_month).performClick();
        page.findViewById(R.id.subscribe_year).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(FileManager.getInstance().getPurchasedProVersion());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    @Test
    public void widgetShowsTheChosenCoinFromTheService() throws Exception {
        MarketFile market = new MarketFile();
        // The shadow manager both creates the widget id and later returns the views the widget
        // currently shows.
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(CoinWidget.class, R.layout.coin_widget);
        // The configure activity takes the widget id from this standard extra.
        Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        CoinWidgetConfigureActivity activity = MarketFile.launch(CoinWidgetConfigureActivity.class, configure);
        // Picking ETH here sets the widget's coin; idling runs the main-thread work the click
        // posts.
        activity.findViewById(R.id.add_eth).performClick();
        ShadowLooper.idleMainLooper();

        // CoinReceiver asked for the service; the host creates it.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(CoinService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and calls create itself.
        Robolectric.buildService(CoinService.class, started).create();

        double usd = market.last("binance", "ETH");
        // The expected texts are the won price as a whole number, the USD price with two decimals,
        // and the premium of the KRW price over the USD price at the fixture rate. For example,
        // 5,000,000 won against 3,000 USD at 1,500 won per dollar gives 5,000,000 / 4,500,000 *
        // 100 - 100 = 11.11 %.
        String shown = String.format("%,d 원|%,.2f 달러|%.2f %%", (long) market.last("upbit", "ETH"), usd,
                market.last("upbit", "ETH") / (usd * market.usdKrw()) * 100 - 100);
        // Joining the three texts with a bar lets a single condition be polled until all three
        // views carry the fixture values.
        MarketFile.waitFor(() -> shown.equals(text(widgets.getViewFor(id), R.id.now_text) + "|"
                + text(widgets.getViewFor(id), R.id.usd_price_text) + "|" + text(widgets.getViewFor(id), R.id.premium_text)));
        View widget = widgets.getViewFor(id);
        assertEquals("ETH", text(widget, R.id.coin_title));

        // Setting the widget as content gives it a window, so the tap on its title can fire its
        // click intent.
        MarketFile.launch(Activity.class, null).setContentView(widget); // the home screen hosting it
        ShadowLooper.idleMainLooper();
        MarketFile.tap(widget, R.id.coin_title);
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The opened MainActivity is expected to receive the coin symbol in the type extra.
        assertEquals("ETH", open.getStringExtra("type"));
    }

    @Test
    public void pushShowsANotificationThatOpensTheLink() {
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // The message carries notification keys plus a link. The body is expected to become the
        // title and the link the data of the content intent.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("gcm.n.e", "1")
                .addData("gcm.n.body", "비트코인 1억 돌파").addData("link", "https://news.example.org/x").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("비트코인 1억 돌파", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent link = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("https://news.example.org/x", link.getDataString());

        // This second message has only a message key and no link. The first notification entry is
        // read again and must now open MainActivity instead of a link.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("message", "이더리움 소식").build());
        notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("이더리움 소식", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Static helpers start, tap and end activities under Robolectric. An instance reads
 * stubs/market/market.json and derives from it the numbers the app should show: usd gives a coin's
 * last USD price, and last and totalCapUsd build on it.
 */
package com.ralnetix.coinmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The market file the replacement servers answer from, read for the tests' expectations. */
public final class MarketFile {
    /**
     * Shared by every test in the run: launch adds to it, and closeAll empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private final JSONObject market;

    /** Starts an activity as the host would; {@link #closeAll()} ends it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Ends the activities a test started, so their timers and screens stop before the next test. */
    public static void closeAll() {
        // Each controller goes through pause, stop and destroy in that order. Clearing the list
        // afterwards keeps a later closeAll from ending them twice.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
        ShadowLooper.idleMainLooper();
    }

    public MarketFile() throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds stubs.
        market = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/market/market.json")), StandardCharsets.UTF_8));
    }

    /** Forgets the app's singletons, which otherwise keep the state of the test run before. */
    public static void freshApp() throws Exception {
        // Each entry is a class path under com.ralnetix.coinmaster and a static field name, joined
        // by a colon. For example, "controller.GlobalEngine:engine" sets GlobalEngine.engine to
        // null. A renamed class or field makes this throw, which fails the test.
        for (String name : new String[]{"model.FileManager:fileManager", "controller.GlobalEngine:engine",
                "controller.DetailEngine:engine", "controller.DominanceEngine:engine", "controller.RssEngine:engine"}) {
            String[] parts = name.split(":");
            ReflectionHelpers.setStaticField(Class.forName("com.ralnetix.coinmaster." + parts[0]), parts[1], null);
        }
    }

    public JSONObject coin(String symbol) throws Exception {
        JSONArray coins = market.getJSONArray("coins");
        for (int i = 0; i < coins.length(); i++) {
            // The first coin with that symbol wins. An unknown symbol throws, with the symbol as
            // the message.
            if (coins.getJSONObject(i).getString("symbol").equals(symbol)) return coins.getJSONObject(i);
        }
        throw new IllegalArgumentException(symbol);
    }

    public int coinCount() throws Exception {
        return market.getJSONArray("coins").length();
    }

    /** Total market cap in USD: each coin's last price times its circulating supply. */
    public double totalCapUsd() throws Exception {
        double total = 0;
        JSONArray coins = market.getJSONArray("coins");
        for (int i = 0; i < coins.length(); i++) {
            String symbol = coins.getJSONObject(i).getString("symbol");
            // Example: a coin at 2 USD with a supply of 100 adds 200, and one at 10 USD with a
            // supply of 5 adds 50, so the total is 250.
            total += usd(symbol) * coins.getJSONObject(i).getDouble("circulating_supply");
        }
        return total;
    }

    public double usdKrw() throws Exception {
        return market.getDouble("usd_krw");
    }

    /** The coin's last USD price. */
    public double usd(String symbol) throws Exception {
        JSONArray history = coin(symbol).getJSONArray("history");
        // history is a list of pairs whose second element is the price, and the last pair is
        // taken. With [[t1, 1.5], [t2, 2.0]] the result is 2.0.
        return history.getJSONArray(history.length() - 1).getDouble(1);
    }

    /** The coin's last price on an exchange, in its quote currency. */
    public double last(String exchange, String symbol) throws Exception {
        JSONObject ex = market.getJSONObject("exchanges").getJSONObject(exchange);
        // A KRW-quoted exchange converts with usd_krw, and any other quote stays in USD; the
        // premium is then applied on top. Example: 100 USD, usd_krw 1300 and premium 0.02 give 100
        // × 1300 × 1.02 = 132600.
        double rate = ex.getString("quote").equals("KRW") ? usdKrw() : 1.0;
        return usd(symbol) * (rate * (1 + ex.getDouble("premium")));
    }

    /** The text a TextView under root shows. */
    public static String text(View root, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // no view under root has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the centre of the view with this id as a finger would: DOWN and UP dispatched from root. */
    public static void tap(View root, int id) {
        View target = root.findViewById(id);
        // Moves the target's own bounds into root's coordinates, so the target must lie under
        // root. Example: a 200 by 100 view at (40, 300) in root gives the centre (140, 350).
        Rect bounds = new Rect(0, 0, target.getWidth(), target.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(target, bounds);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, bounds.exactCenterX(), bounds.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the work the tap posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Lays a detached or unmeasured view out on a phone-sized screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first applies any results that background work has posted, then the condition
            // is checked. The 50 ms sleep gives that work time between rounds.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}

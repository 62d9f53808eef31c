package com.ralnetix.coinmaster;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The market file the replacement servers answer from, read for the tests' expectations. */
public final class MarketFile {
    private final JSONObject market;

    public MarketFile() throws Exception {
        market = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/market/market.json")), StandardCharsets.UTF_8));
    }

    public double usdKrw() throws Exception {
        return market.getDouble("usd_krw");
    }

    /** The coin's last USD price. */
    public double usd(String symbol) throws Exception {
        JSONArray coins = market.getJSONArray("coins");
        for (int i = 0; i < coins.length(); i++) {
            JSONObject coin = coins.getJSONObject(i);
            if (coin.getString("symbol").equals(symbol)) {
                JSONArray history = coin.getJSONArray("history");
                return history.getJSONArray(history.length() - 1).getDouble(1);
            }
        }
        throw new IllegalArgumentException(symbol);
    }

    /** The coin's last price on an exchange, in its quote currency. */
    public double last(String exchange, String symbol) throws Exception {
        JSONObject ex = market.getJSONObject("exchanges").getJSONObject(exchange);
        double rate = ex.getString("quote").equals("KRW") ? usdKrw() : 1.0;
        return usd(symbol) * (rate * (1 + ex.getDouble("premium")));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}

/*
 * Turns a Binance JSON ticker reply into TickerData by reading bid, ask, 24-hour high, low and
 * quote volume as top-level numbers; the currency argument is not consulted.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONObject;

public class BinanceTickerParser implements ITickerParser {

    @Override
    public TickerData makeTickerData(String currency, String response) {
        // A null reply yields null, the same result callers get for any parse failure.
        if (response == null)
            return null;

        double bidPrice = 0;
        double askPrice = 0;
        double high = 0;
        double low = 0;
        double volume = 0;

        try {
            JSONObject jsonRoot = new JSONObject(response);
            bidPrice = jsonRoot.getDouble("bidPrice");
            askPrice = jsonRoot.getDouble("askPrice");

            high = jsonRoot.getDouble("highPrice");
            low = jsonRoot.getDouble("lowPrice");
            volume = jsonRoot.getDouble("quoteVolume");
        } catch (Exception e) {
            // A missing key or malformed JSON discards the zero defaults above and returns null
            // instead of a partial result.
            e.printStackTrace();
            return null;
        }

        return new TickerData(bidPrice, askPrice, high, low, volume);
    }

}

/*
 * Selects one pair's entry from a Poloniex ticker reply keyed by pair name, using
 * PoloniexUrlMaker.getCurrency to turn the app currency into that key, and converts its string
 * fields to TickerData.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.controller.urlmaker.PoloniexUrlMaker;
import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONObject;

public class PoloniexTickerParser implements ITickerParser {

    @Override
    public TickerData makeTickerData(String currency, String response) {
        if (response == null)
            return null;

        float bid = 0;
        float ask = 0;

        float high = 0;
        float low = 0;
        float volume = 0;

        try {
            JSONObject jsonRoot = new JSONObject(response);
            // get throws JSONException when the key is absent, and the cast throws
            // ClassCastException if the value is not an object; both are caught and yield null.
            JSONObject tickerData = (JSONObject) jsonRoot.get(PoloniexUrlMaker.getCurrency(currency));
            bid = Float.parseFloat(tickerData.getString("highestBid"));
            ask = Float.parseFloat(tickerData.getString("lowestAsk"));
            high = Float.parseFloat(tickerData.getString("high24hr"));
            low = Float.parseFloat(tickerData.getString("low24hr"));
            // BTCUSD takes quoteVolume; all other currencies take baseVolume.
            if (currency.equals("BTCUSD")) {
                volume = Float.parseFloat(tickerData.getString("quoteVolume"));
            } else {
                volume = Float.parseFloat(tickerData.getString("baseVolume"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return new TickerData(bid, ask, high, low, volume);
    }

}

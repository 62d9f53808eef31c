/*
 * Reads bid, ask, high, low and volume as top-level numeric fields of a Bitfinex ticker object and
 * packs them into TickerData, ignoring the currency argument.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONObject;

public class BitfinexTickerParser implements ITickerParser {

    @Override
    public TickerData makeTickerData(String currency, String response) {
        if (response == null)
            return null;

        double bid = 0;
        double ask = 0;
        double high = 0;
        double low = 0;
        double volume = 0;

        try {
            JSONObject jsonRoot = new JSONObject(response);

            bid = jsonRoot.getDouble("bid");
            ask = jsonRoot.getDouble("ask");
            high = jsonRoot.getDouble("high");
            low = jsonRoot.getDouble("low");
            volume = jsonRoot.getDouble("volume");

        } catch (Exception e) {
            // If any one of the five keys is absent or not numeric, the whole result is null
            // rather than a partially filled TickerData.
            e.printStackTrace();
            return null;
        }

        return new TickerData(bid, ask, high, low, volume);

    }

}

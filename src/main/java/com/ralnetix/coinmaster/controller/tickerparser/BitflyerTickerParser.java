/*
 * Builds TickerData from a reply whose figures sit under result, with prices nested one level
 * deeper under result.price and volume directly under result. Every value arrives as a string and
 * is parsed with Double.parseDouble.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONObject;

public class BitflyerTickerParser implements ITickerParser {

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
            JSONObject jsonResult = jsonRoot.getJSONObject("result");
            JSONObject jsonPrice = jsonResult.getJSONObject("price");
            // Bid and ask are both read from the same last price, so the resulting TickerData has
            // zero spread.
            bid = Double.parseDouble(jsonPrice.getString("last"));
            ask = Double.parseDouble(jsonPrice.getString("last"));
            high = Double.parseDouble(jsonPrice.getString("high"));
            low = Double.parseDouble(jsonPrice.getString("low"));
            volume = Double.parseDouble(jsonResult.getString("volume"));

        } catch (Exception e) {
            // A missing result or price object, or text that parseDouble rejects, ends here with a
            // null result.
            e.printStackTrace();
            return null;
        }

        return new TickerData(bid, ask, high, low, volume);

    }
}

/*
 * Reads buy, sell, high, low and vol from the ticker object of an OKCoin reply, each given as a
 * string, and passes buy and sell into TickerData in the bid and ask positions.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONObject;

public class OkcoinTickerParser implements ITickerParser {

    @Override
    public TickerData makeTickerData(String currency, String response) {
        if (response == null)
            return null;

        double high = 0;
        double low = 0;
        double volume = 0;

        double buy = 0;
        double sell = 0;

        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject jsonTicker = jsonRoot.getJSONObject("ticker");

            buy = Double.parseDouble(jsonTicker.getString("buy"));
            sell = Double.parseDouble(jsonTicker.getString("sell"));

            high = Double.parseDouble(jsonTicker.getString("high"));
            low = Double.parseDouble(jsonTicker.getString("low"));
            volume = Double.parseDouble(jsonTicker.getString("vol"));

        } catch (Exception e) {
            // A missing ticker object or key, or text that parseDouble rejects, ends here with a
            // null result.
            e.printStackTrace();
            return null;
        }

        return new TickerData(buy, sell, high, low, volume);
    }

}

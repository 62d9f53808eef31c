/*
 * Extracts the 24-hour maximum price, minimum price and units traded from the data object of a
 * Bithumb reply, each parsed from a string, and returns them as TickerData.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONObject;

public class BithumbTickerParser implements ITickerParser {

    @Override
    public TickerData makeTickerData(String currency, String response) {
        if (response == null)
            return null;

        double high = 0;
        double low = 0;
        double volume = 0;

        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject jsonData = jsonRoot.getJSONObject("data");
            // A value that is not numeric text makes parseDouble throw NumberFormatException,
            // which the catch below turns into null.
            high = Double.parseDouble(jsonData.getString("max_price"));
            low = Double.parseDouble(jsonData.getString("min_price"));
            volume = Double.parseDouble(jsonData.getString("units_traded"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Bithumb BID, ASK는 제공하지 않음.
        return new TickerData(0, 0, high, low, volume);
    }

}

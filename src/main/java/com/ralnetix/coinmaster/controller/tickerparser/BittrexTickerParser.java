/*
 * Picks one market's row out of the result array of a Bittrex summary reply and converts its
 * fields into TickerData. makeTickerData maps the app currency to a Bittrex market name through
 * BittrexUrlMaker.getCurrency, then findData scans the array linearly for that name. Values are
 * parsed as float, so they carry about seven significant digits.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.controller.urlmaker.BittrexUrlMaker;
import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BittrexTickerParser implements ITickerParser {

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
            JSONArray markets = jsonRoot.getJSONArray("result");
            JSONObject tickerData = findData(markets, BittrexUrlMaker.getCurrency(currency));

            bid = Float.parseFloat(tickerData.getString("Bid"));
            ask = Float.parseFloat(tickerData.getString("Ask"));
            high = Float.parseFloat(tickerData.getString("High"));
            low = Float.parseFloat(tickerData.getString("Low"));
            // Only the BTCUSD pair takes its volume from Volume; every other currency uses
            // BaseVolume.
            if (currency.equals("BTCUSD")) {
                volume = Float.parseFloat(tickerData.getString("Volume"));
            } else {
                volume = Float.parseFloat(tickerData.getString("BaseVolume"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return new TickerData(bid, ask, high, low, volume);
    }

    /**
     * Returns the first element whose MarketName equals currency exactly, or null when none
     * matches; a null result makes the first getString above throw, so makeTickerData returns
     * null.
     */
    private JSONObject findData(JSONArray markets, String currency)
            throws JSONException {

        JSONObject marketData = null;
        JSONObject result = null;
        for (int i = 0; i < markets.length(); i++) {
            marketData = markets.getJSONObject(i);
            if (currency.equals(marketData.getString("MarketName"))) {
                result = marketData;
                break;
            }
        }

        return result;
    }

}

package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpbitTickerParser implements ITickerParser {

    @Override
    public TickerData makeTickerData(String currency, String response) {
        if (response == null)
            return null;

        double high = 0;
        double low = 0;
        double volume = 0;

        try {
            // The response is a top-level array, not an object; an object response fails here and
            // returns null.
            JSONArray jsonTickerArray = new JSONArray(response);
            // Only the first element is read. An empty array throws, so the method returns null.
            JSONObject jsonTickerObject = jsonTickerArray.getJSONObject(0);
            // fails the parse when the "market" field is missing
            jsonTickerObject.getString("market");

            high = jsonTickerObject.getDouble("high_price"); //24시간 동안의 거래
            low = jsonTickerObject.getDouble("low_price"); //24시간 동안의 거래
            volume = jsonTickerObject.getDouble("acc_trade_volume_24h"); //24시간 동안의 거래

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }

        // Upbit는 매수, 매도 가격을 제공하지 않음.
        return new TickerData(0, 0, high, low, volume);
    }

}

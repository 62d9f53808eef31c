/*
 * Builds flat candles from the "prices" array of a JSON object, one ChartData per [time, price]
 * pair, in input order. A null input or any failure yields null.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinGeckoChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONObject mainObj = new JSONObject(rawData);
            // The cast throws, and the method returns null, if "prices" is not an array.
            JSONArray resultArray = (JSONArray) mainObj.get("prices");

            for (int i = 0; i < resultArray.length(); i++) {
                JSONArray chartDataRaw = resultArray.getJSONArray(i);

                // CoinGecko gives milliseconds; candles keep seconds, as the other parsers do.
                long timestamp = chartDataRaw.getLong(0) / 1000L;
                // There is only one price per point, so open, close, high and low all take it and
                // volume is 0. For example, [1700000000000, 35000.5] becomes a candle at
                // 1700000000 with all four prices 35000.5.
                float open = (float) chartDataRaw.getDouble(1);
                float close = (float) chartDataRaw.getDouble(1);
                float high = (float) chartDataRaw.getDouble(1);
                float low = (float) chartDataRaw.getDouble(1);
                float volume = 0;

                chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

/*
 * Maps each object in the "Data" array of a JSON object to one ChartData, reading fields by name
 * and keeping input order. A null input or any failure yields null, and an empty array gives an
 * empty list.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CryptoCompareChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONObject mainObj = new JSONObject(rawData);

            JSONArray resultArray = (JSONArray) mainObj.get("Data");
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject chartDataRaw = resultArray.getJSONObject(i);

                // The time field is stored as given, with no unit scaling, unlike the parsers that
                // divide milliseconds by 1000.
                long timestamp = chartDataRaw.getLong("time");
                float open = Float.parseFloat(chartDataRaw.getString("open"));
                float close = Float.parseFloat(chartDataRaw.getString("close"));
                float high = Float.parseFloat(chartDataRaw.getString("high"));
                float low = Float.parseFloat(chartDataRaw.getString("low"));
                // Of the volume fields, only volumefrom is read, as text parsed to a float.
                float volume = Float.parseFloat(chartDataRaw.getString("volumefrom"));

                chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

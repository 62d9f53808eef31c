/*
 * Maps each object in a top-level JSON array to one ChartData, reading fields by name and keeping
 * input order. A null input or any failure yields null.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoloniexChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(rawData);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject chartDataRaw = jsonarray.getJSONObject(i);

                // The date field is multiplied by 1000 rather than divided, so a date of
                // 1700000000 is stored as 1700000000000.
                long timestamp = chartDataRaw.getLong("date") * 1000L;
                // Prices and volume are read as text and parsed to floats. A value that does not
                // parse ends the whole call with null.
                float open = Float.parseFloat(chartDataRaw.getString("open"));
                float close = Float.parseFloat(chartDataRaw.getString("close"));
                float high = Float.parseFloat(chartDataRaw.getString("high"));
                float low = Float.parseFloat(chartDataRaw.getString("low"));
                float volume = Float.parseFloat(chartDataRaw.getString("volume"));

                chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

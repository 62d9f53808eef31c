/*
 * Turns a JSON array of array rows into one ChartData per row, in input order, reading each row by
 * position and scaling its time to seconds. A null input or any failure while parsing yields null,
 * and an empty array yields an empty list.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BinanceChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(rawData);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONArray chartDataRaw = jsonarray.getJSONArray(i);

                // Column 0 is milliseconds, and the division truncates, so 1700000000999 becomes
                // 1700000000 seconds.
                long timestamp = chartDataRaw.getLong(0) / 1000L;
                // Columns are 1 open, 2 high, 3 low, 4 close and 5 volume. Each is read as text
                // and then parsed as a float.
                float open = Float.parseFloat(chartDataRaw.getString(1));
                float close = Float.parseFloat(chartDataRaw.getString(4));
                float high = Float.parseFloat(chartDataRaw.getString(2));
                float low = Float.parseFloat(chartDataRaw.getString(3));
                float volume = Float.parseFloat(chartDataRaw.getString(5));

                chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

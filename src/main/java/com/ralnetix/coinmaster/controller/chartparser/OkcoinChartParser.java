/*
 * Converts a JSON array of array rows into one ChartData per row, in input order. A null input or
 * any failure yields null, and an empty array gives an empty list.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OkcoinChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(rawData);
            for (int i = 0; i < jsonarray.length(); i++) {
                // The cast throws, and the call returns null, if any row is not an array.
                JSONArray chartDataRaw = (JSONArray) jsonarray.get(i);

                // Milliseconds become seconds by truncating division. The columns run 1 open, 2
                // high, 3 low, 4 close and 5 volume, read as numbers.
                long timestamp = chartDataRaw.getLong(0) / 1000L;
                float open = (float) chartDataRaw.getDouble(1);
                float close = (float) chartDataRaw.getDouble(4);
                float high = (float) chartDataRaw.getDouble(2);
                float low = (float) chartDataRaw.getDouble(3);
                float volume = (float) chartDataRaw.getDouble(5);

                chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

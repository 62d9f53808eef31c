/*
 * Reads the candle array held under the "result" object and maps each array row to one ChartData,
 * in input order. A null input or any failure yields null.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CryptoWatchChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONObject mainObj = new JSONObject(rawData);

            JSONObject resultObj = mainObj.getJSONObject("result");

            // Takes whichever key the iterator returns first. If "result" is empty, next() throws
            // NoSuchElementException, and the catch turns that into a null return.
            JSONArray resultArray = resultObj.getJSONArray(resultObj.keys().next());

            for (int i = 0; i < resultArray.length(); i++) {
                JSONArray chartDataRaw = (JSONArray) resultArray.get(i);

                // Time is kept as given, not divided. The columns run 1 open, 2 high, 3 low, 4
                // close and 5 volume.
                long timestamp = chartDataRaw.getLong(0);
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

/*
 * Parses a JSON array of array rows into ChartData after reversing the row order. When the
 * FileManager chart unit is H4, each run of four consecutive rows over a bounded tail of the data
 * becomes one candle. For any other unit, each row maps to one candle. A null input or any failure
 * while reading yields null.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BitfinexChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(rawData);

            // Copies the rows last to first, so every later index refers to the reversed order and
            // the H4 window below takes the tail of that order.
            JSONArray tempArray = new JSONArray();
            for (int i = jsonarray.length() - 1; i >= 0; i--) {
                tempArray.put(jsonarray.get(i));
            }

            switch (FileManager.getInstance().getBaseCoinChartUnit()) {
                case H4: {
                    // Starts 193 rows from the end, and 193 = 4 * 48 + 1. With 193 or more rows,
                    // the loop makes 48 four-row candles plus a 49th from the final row alone.
                    // With 100 rows it starts at 0 and makes 25 candles.
                    int i = tempArray.length() - 193 >= 0 ? tempArray.length() - 193 : 0;
                    for (; i < tempArray.length(); i += 4) {
                        long timestamp = 0;
                        float open = 0;
                        float close = 0;
                        float high = 0;
                        float low = Float.MAX_VALUE;
                        float volume = 0;

                        for (int j = 0; j < 4; j++) {
                            if (i + j >= tempArray.length())
                                break;

                            JSONArray chartDataRaw = (JSONArray) tempArray.get(i + j);

                            if (j == 0) {
                                // Time and open come from the group's first row only. Close is
                                // overwritten on each pass, so it ends as the last row's close.
                                // High and low keep the extremes, and volume is the sum.
                                timestamp = chartDataRaw.getLong(0) / 1000L;
                                open = (float) chartDataRaw.getDouble(1);
                            }

                            close = (float) chartDataRaw.getDouble(2);

                            float currHigh = (float) chartDataRaw.getDouble(3);
                            if (currHigh > high)
                                high = currHigh;

                            float currLow = (float) chartDataRaw.getDouble(4);
                            if (currLow < low)
                                low = currLow;

                            volume += (float) chartDataRaw.getDouble(5);
                        }

                        chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
                    }

                    break;
                }
                default: {
                    for (int i = 0; i < tempArray.length(); i++) {
                        JSONArray chartDataRaw = tempArray.getJSONArray(i);

                        // Here the columns run 1 open, 2 close, 3 high, 4 low and 5 volume, unlike
                        // the Binance layout.
                        long timestamp = chartDataRaw.getLong(0) / 1000L;
                        float open = Float.parseFloat(chartDataRaw.getString(1));
                        float close = Float.parseFloat(chartDataRaw.getString(2));
                        float high = Float.parseFloat(chartDataRaw.getString(3));
                        float low = Float.parseFloat(chartDataRaw.getString(4));
                        float volume = Float.parseFloat(chartDataRaw.getString(5));

                        chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

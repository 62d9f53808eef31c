/*
 * Reads the "data" array of a JSON object and builds ChartData from its array rows. The columns
 * run 0 time in milliseconds, 1 open, 2 close, 3 high, 4 low and 5 volume. The FileManager chart
 * unit picks how rows are used: M15, H4, W1 and MONTH1 merge runs of 3, 4, 7 and 30 consecutive
 * rows into one candle, and any other unit maps rows one to one. Each case first trims the rows to
 * a tail window sized so that at most 69 candles come out. A null input or any failure while
 * reading yields null.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BithumbChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            // Throws, and so returns null, if the top level is not an object or has no "data"
            // array.
            JSONArray jsonarray = new JSONObject(rawData).getJSONArray("data");


            switch (FileManager.getInstance().getBaseCoinChartUnit()) {
                case M15: {
                    // 205 = 3 * 68 + 1, so with 205 or more rows this makes 68 three-row candles
                    // and a 69th from the final row alone. With 10 rows it starts at 0 and makes 4
                    // candles, the last from row 9 alone.
                    int i = jsonarray.length() - 205 >= 0 ? jsonarray.length() - 205 : 0;
                    for (; i < jsonarray.length(); i += 3) {
                        long timestamp = 0;
                        float open = 0;
                        float close = 0;
                        // High starts at 0 and low at the largest float, so the first row read
                        // sets low. Every group reads at least one row, because i is below the
                        // length.
                        float high = 0;
                        float low = Float.MAX_VALUE;
                        float volume = 0;

                        for (int j = 0; j < 3; j++) {
                            // The last group can run past the end. Breaking here leaves it with
                            // fewer rows instead of throwing.
                            if (i + j >= jsonarray.length())
                                break;

                            JSONArray chartDataRaw = (JSONArray) jsonarray.get(i + j);

                            if (j == 0) {
                                // Time and open come from the group's first row only. Close is
                                // overwritten on each pass and ends as the last row's close, while
                                // volume is summed over the group.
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

                        // Added once per group, so the candles follow the row order of "data".
                        chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
                    }

                    break;
                }
                case H4: {
                    // 273 = 4 * 68 + 1, giving the same shape as above: 68 four-row candles plus
                    // one from the final row, 69 in all.
                    int i = jsonarray.length() - 273 >= 0 ? jsonarray.length() - 273 : 0;
                    for (; i < jsonarray.length(); i += 4) {
                        long timestamp = 0;
                        float open = 0;
                        float close = 0;
                        float high = 0;
                        float low = Float.MAX_VALUE;
                        float volume = 0;

                        for (int j = 0; j < 4; j++) {
                            if (i + j >= jsonarray.length())
                                break;

                            JSONArray chartDataRaw = (JSONArray) jsonarray.get(i + j);

                            if (j == 0) {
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
                case W1: {
                    // 477 = 7 * 68 + 1, so a full window gives 68 seven-row candles and a last one
                    // from the final row. With 30 rows it starts at 0 and makes 5 candles, the
                    // last from rows 28 and 29.
                    int i = jsonarray.length() - 477 >= 0 ? jsonarray.length() - 477 : 0;
                    for (; i < jsonarray.length(); i += 7) {
                        long timestamp = 0;
                        float open = 0;
                        float close = 0;
                        float high = 0;
                        float low = Float.MAX_VALUE;
                        float volume = 0;

                        for (int j = 0; j < 7; j++) {
                            if (i + j >= jsonarray.length())
                                break;

                            JSONArray chartDataRaw = (JSONArray) jsonarray.get(i + j);

                            if (j == 0) {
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
                case MONTH1: {
                    // 2041 = 30 * 68 + 1, so a full window gives 68 thirty-row candles and a 69th
                    // from the final row alone.
                    int i = jsonarray.length() - 2041 >= 0 ? jsonarray.length() - 2041 : 0;
                    for (; i < jsonarray.length(); i += 30) {
                        long timestamp = 0;
                        float open = 0;
                        float close = 0;
                        float high = 0;
                        float low = Float.MAX_VALUE;
                        float volume = 0;

                        for (int j = 0; j < 30; j++) {
                            if (i + j >= jsonarray.length())
                                break;

                            JSONArray chartDataRaw = (JSONArray) jsonarray.get(i + j);

                            if (j == 0) {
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
                    // Keeps only the last 69 rows, one candle each, which matches the 69-candle
                    // cap of the merged cases. With fewer rows, all are kept.
                    int i = jsonarray.length() - 69 >= 0 ? jsonarray.length() - 69 : 0;
                    for (; i < jsonarray.length(); i++) {
                        JSONArray chartDataRaw = (JSONArray) jsonarray.get(i);

                        long timestamp = chartDataRaw.getLong(0) / 1000L;
                        float open = (float) chartDataRaw.getDouble(1);
                        float close = (float) chartDataRaw.getDouble(2);
                        float high = (float) chartDataRaw.getDouble(3);
                        float low = (float) chartDataRaw.getDouble(4);
                        float volume = (float) chartDataRaw.getDouble(5);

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

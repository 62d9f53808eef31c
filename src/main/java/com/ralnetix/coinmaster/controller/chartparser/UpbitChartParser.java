package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpbitChartParser implements IChartParser {
    @Override
    public List<ChartData> makeChartDataList(String rawData) {
        if (rawData == null)
            return null;
        List<ChartData> chartDataList = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(rawData);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject chartDataRaw = jsonarray.getJSONObject(i);

                // The text has no zone, so the formatter reads it as Korea time, and the result is
                // seconds since the epoch. A new formatter is made for each row, so no
                // SimpleDateFormat instance is shared.
                SimpleDateFormat kst = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                kst.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
                long timestamp = kst.parse(chartDataRaw.getString("candle_date_time_kst")).getTime() / 1000;
                float open = Float.parseFloat(chartDataRaw.getString("opening_price"));
                // trade_price is used as the close.
                float close = Float.parseFloat(chartDataRaw.getString("trade_price"));
                float high = Float.parseFloat(chartDataRaw.getString("high_price"));
                float low = Float.parseFloat(chartDataRaw.getString("low_price"));
                // Volume is taken from candle_acc_trade_volume.
                float volume = Float.parseFloat(chartDataRaw.getString("candle_acc_trade_volume"));

                chartDataList.add(new ChartData(timestamp, open, close, high, low, volume));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return chartDataList;
    }
}

/*
 * A single parse method: raw response text in, ChartData list out.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.List;

public interface IChartParser {
    public List<ChartData> makeChartDataList(String rawData);
}

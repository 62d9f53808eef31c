/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Line, bar and candle data drawn in one chart. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private CandleData candleData;

    public CombinedData() {
        // getDataSets, getDataSetCount and getEntryCount see only this empty list, unlike
        // MPAndroidChart, which gathers every sub-data's sets into it.
        super(new ArrayList<IDataSet<? extends Entry>>());
    }

    public void setData(LineData data) {
        lineData = data;
        calcMinMax();
    }

    public void setData(BarData data) {
        barData = data;
        calcMinMax();
    }

    public void setData(CandleData data) {
        candleData = data;
        calcMinMax();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public CandleData getCandleData() {
        return candleData;
    }

    @Override
    protected List<? extends IDataSet<? extends Entry>> rangeSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        if (lineData != null) sets.addAll(lineData.getDataSets());
        if (barData != null) sets.addAll(barData.getDataSets());
        if (candleData != null) sets.addAll(candleData.getDataSets());
        return sets;
    }
}

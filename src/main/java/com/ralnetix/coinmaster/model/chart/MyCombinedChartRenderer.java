/*
 * Adds nothing to CombinedChartRenderer. The constructor hands the chart, animator and view port
 * to the library renderer, which does all the drawing.
 */
package com.ralnetix.coinmaster.model.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The candle chart's renderer, installed by ChartEngine so the Bollinger fill reaches the lower
 * band (see MyFillFormatter).
 */
public class MyCombinedChartRenderer extends CombinedChartRenderer {
    /**
     * Takes the same arguments as CombinedChartRenderer, in the same order.
     */
    public MyCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}

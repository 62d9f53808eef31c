/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

/** Draws a y axis; its label paint follows the axis text size. */
public class YAxisRenderer {
    private final YAxis axis;
    private final Paint paintAxisLabels = new Paint();

    /**
     * The library's constructor also takes a view port handler and a transformer.
     */
    public YAxisRenderer(YAxis axis) {
        this.axis = axis;
    }

    public Paint getPaintAxisLabels() {
        paintAxisLabels.setTextSize(axis.getTextSize());
        return paintAxisLabels;
    }
}

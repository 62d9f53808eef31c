/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

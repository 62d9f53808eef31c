/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends Chart<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

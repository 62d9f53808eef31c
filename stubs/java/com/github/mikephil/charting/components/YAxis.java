/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    private final AxisDependency dependency;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;
    private boolean drawTopYLabelEntry = true;
    private float minWidth;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    /** Space above the data, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(float width) {
        minWidth = width;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // A flat range, where min equals max, gets no padding here, unlike MPAndroidChart, which
        // widens it by 1 each way.
        float range = Math.abs(dataMax - dataMin);
        setSpaceMin(range / 100f * spaceBottom);
        setSpaceMax(range / 100f * spaceTop);
        super.calculate(dataMin, dataMax);
    }
}

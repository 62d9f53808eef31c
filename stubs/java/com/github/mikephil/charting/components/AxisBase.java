/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** An axis: its range, the label values computed over it, their formatter and limit lines. */
public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private int gridColor;
    private float lineWidth = 1f;
    private boolean customMin, customMax;
    private float axisMinimum, axisMaximum;
    private float spaceMin, spaceMax;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float[] entries = new float[0];

    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored and count is not clamped, unlike MPAndroidChart, which keeps
        // it within 2 to 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void resetAxisMinimum() {
        customMin = false;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** Sets the range from the data, unless fixed, and spreads the label values over it. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) axisMinimum = dataMin - spaceMin;
        if (!customMax) axisMaximum = dataMax + spaceMax;
        int count = Math.max(labelCount, 2);
        entries = new float[count];
        for (int i = 0; i < count; i++) {
            // Equal steps including both ends, e.g. 0 to 10 with 6 labels gives 0, 2, 4, 6, 8, 10,
            // with no rounding to a readable interval as MPAndroidChart does.
            entries[i] = axisMinimum + (axisMaximum - axisMinimum) * i / (count - 1);
        }
    }

    public String getFormattedLabel(int index) {
        if (valueFormatter == null) return new DecimalFormat("#,##0.##").format(entries[index]);
        return valueFormatter.getFormattedValue(entries[index], this);
    }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < entries.length; i++) {
            String label = getFormattedLabel(i);
            if (label != null && label.length() > longest.length()) longest = label;
        }
        return longest;
    }
}

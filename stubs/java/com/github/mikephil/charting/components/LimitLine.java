/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.components;

/** A horizontal or vertical marker line at a value, with a label. */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition {LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM}

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor;
    private boolean dashed;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // Lengths and phase are dropped and only the flag is kept, where MPAndroidChart builds a
        // DashPathEffect from them.
        dashed = true;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }
}

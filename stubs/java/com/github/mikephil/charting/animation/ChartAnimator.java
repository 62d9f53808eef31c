/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.animation;

/** Animates a chart's drawing; charts here are not drawn, so nothing animates. */
public class ChartAnimator {
}

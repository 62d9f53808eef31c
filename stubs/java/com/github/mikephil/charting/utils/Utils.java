/*
 * Stand-in for MPAndroidChart 3.0.x (a chart renderer that is not served here): it keeps what the
 * app gives it so a run can read it back, and draws nothing. Written from the app's calls.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;

/** Holds the context the charts measure text with. */
public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context appContext) {
        // Only stored; the library reads display metrics and touch settings from it.
        context = appContext;
    }
}

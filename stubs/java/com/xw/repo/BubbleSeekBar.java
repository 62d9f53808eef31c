/*
 * Stand-in for BubbleSeekBar (com.xw.repo, not served here): a small working seek bar that applies
 * its config builder's range, progress and colours. Written from the app's calls.
 */
package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar over a float range; {@link #getConfigBuilder()} sets it up. */
public class BubbleSeekBar extends SeekBar {
    private static final int STEPS = 1000;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    void config(BubbleConfigBuilder b) {
        // Rounded to 1000 steps, 0.1 apart over 0–100; the library keeps the exact float progress.
        setProgress(b.max > b.min ? Math.round((b.progress - b.min) / (b.max - b.min) * STEPS) : 0);
        setProgressTintList(ColorStateList.valueOf(b.secondTrackColor));
        setProgressBackgroundTintList(ColorStateList.valueOf(b.trackColor));
        setThumbTintList(ColorStateList.valueOf(b.thumbColor));
    }
}

/*
 * Stand-in for BubbleSeekBar (com.xw.repo, not served here): a small working seek bar that applies
 * its config builder's range, progress and colours. Written from the app's calls.
 */
package com.xw.repo;

/** Collects a seek bar's settings; build() applies them. */
public class BubbleConfigBuilder {
    private final BubbleSeekBar seekBar;
    float min;
    float max = 100;
    float progress;
    int trackColor;
    int secondTrackColor;
    int thumbColor;

    BubbleConfigBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public BubbleConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public BubbleConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public BubbleConfigBuilder trackColor(int color) {
        trackColor = color;
        return this;
    }

    public BubbleConfigBuilder secondTrackColor(int color) {
        secondTrackColor = color;
        return this;
    }

    public BubbleConfigBuilder thumbColor(int color) {
        thumbColor = color;
        return this;
    }

    // Sizes and the section text only change how the bar is drawn.
    public BubbleConfigBuilder trackSize(int dp) {
        return this;
    }

    public BubbleConfigBuilder secondTrackSize(int dp) {
        return this;
    }

    public BubbleConfigBuilder showSectionText() {
        return this;
    }

    public BubbleConfigBuilder sectionTextColor(int color) {
        return this;
    }

    public BubbleConfigBuilder sectionTextPosition(int position) {
        return this;
    }

    /**
     * Applies every field, so any value not set since getConfigBuilder() goes back to min 0, max
     * 100, progress 0 or colour 0; the library's builder starts from the bar's current settings
     * instead.
     */
    public void build() {
        seekBar.config(this);
    }
}

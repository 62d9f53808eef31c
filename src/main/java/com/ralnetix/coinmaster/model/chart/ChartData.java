/*
 * Open and close are fixed at construction, while high, low and volume have setters, so a candle
 * can be widened after it is built. The parsers checked in ParsersTest give the start time in
 * epoch seconds.
 */
package com.ralnetix.coinmaster.model.chart;

/**
 * One candle: its start time as the parser gives it, and open, close, high, low and volume.
 */
public class ChartData {
    private final long timestamp;
    private final float open;
    private final float close;
    private float high;
    private float low;
    private float volume;

    /**
     * Takes the values as given: nothing checks that low is at most high, or that the time is
     * positive.
     */
    public ChartData(long timestamp, float open, float close, float high, float low, float volume) {
        this.timestamp = timestamp;
        this.open = open;
        this.close = close;
        this.high = high;
        this.low = low;
        this.volume = volume;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}

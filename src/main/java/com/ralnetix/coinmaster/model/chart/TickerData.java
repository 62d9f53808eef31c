/*
 * Immutable: the constructor fixes all five values, and they are only read back. ParsersTest shows
 * Binance's quoteVolume arriving as the volume, and Upbit and Bithumb answers giving high, low and
 * volume.
 */
package com.ralnetix.coinmaster.model.chart;

/**
 * A chart page's ticker: best bid and ask, and the 24h high, low and volume.
 */
public class TickerData {
    private final double bid;
    private final double ask;
    private final double high;
    private final double low;
    private final double volume;

    /**
     * The arguments go in the order bid, ask, high, low, volume. Swapping two of these doubles
     * still compiles.
     */
    public TickerData(double bid, double ask, double high, double low, double volume) {
        this.bid = bid;
        this.ask = ask;
        this.high = high;
        this.low = low;
        this.volume = volume;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getVolume() {
        return volume;
    }
}

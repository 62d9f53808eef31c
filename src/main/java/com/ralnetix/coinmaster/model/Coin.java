/*
 * A mutable holder for one exchange ticker: callers fill it through the setters and read it
 * through the getters. Nothing checks the values, so high, low, last and volume read as 0 until
 * they are set.
 */
package com.ralnetix.coinmaster.model;

/**
 * One exchange's ticker for a coin: its pair, 24h high and low, last price, volume, and how the
 * last price moved against the previous ticker.
 */
public class Coin {
    /**
     * NORMAL is the default, and it stays so until a caller sets UP or DOWN.
     */
    public enum ChangeType {NORMAL, UP, DOWN}

    /**
     * The pair as one string. It is null until setCurrency is called, since there is no default.
     */
    private String currency;
    private double high;
    private double low;
    private double last;
    private double volume;
    private ChangeType change = ChangeType.NORMAL;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public ChangeType getChange() {
        return change;
    }

    public void setChange(ChangeType change) {
        this.change = change;
    }
}

/*
 * Gson sets the three fields by name through reflection, and there are no setters. A field missing
 * from the JSON stays 0.
 */
package com.ralnetix.coinmaster.model.chart;

/**
 * One point of a Binance futures long/short ratio series, as Gson reads it.
 */
public class PositionData {
    private float longAccount;
    private float shortAccount;
    private long timestamp;

    public float getLongAccount() {
        return longAccount;
    }

    public float getShortAccount() {
        return shortAccount;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

/*
 * A plain holder filled field by field through setters. Nothing is required, so any field may
 * still be null when it is read.
 */
package com.ralnetix.coinmaster.model.global;

/**
 * What the app knows of a coin besides its market data: ids, name, symbol and Twitter account.
 */
public class CoinInfo {
    /**
     * There is no equals or hashCode, so two CoinInfo objects with the same ids count as different
     * keys in a map or set.
     */
    private String coinId;
    private String coinName;
    private String symbol;
    private String chartId;
    private String twitterId;

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setChartId(String chartId) {
        this.chartId = chartId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }
}

/*
 * Plain holder for three global market figures kept as doubles: the bitcoin share, a market cap
 * and a market cap in USD. Each stays 0.0 until it is set.
 */
package com.ralnetix.coinmaster.model.global;

public class GlobalData {
    double bitcoinPercent;

    public GlobalData() {
    }

    public double getBitcoinPercent() {
        return bitcoinPercent;
    }

    public void setBitcoinPercent(double bitcoinPercent) {
        this.bitcoinPercent = bitcoinPercent;
    }

    public double getCoinMarketCap() {
        return coinMarketCap;
    }

    public void setCoinMarketCap(double coinMarketCap) {
        this.coinMarketCap = coinMarketCap;
    }

    double coinMarketCap;

    public double getCoinMarketCapUsd() {
        return coinMarketCapUsd;
    }

    public void setCoinMarketCapUsd(double coinMarketCapUsd) {
        this.coinMarketCapUsd = coinMarketCapUsd;
    }

    double coinMarketCapUsd;
}

/*
 * Builds bitFlyer trade and order-book addresses from a pair like "BTCJPY", written as "btc_jpy".
 * The ticker comes from a market-summary path on another host, and chart, stream and unit queries
 * return null.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class BitflyerUrlMaker implements IURLMaker {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        return null;
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        // The pair goes into the path as given, without getCurrency, so its case and format are
        // not changed.
        return "https://api.cryptowat.ch/markets/bitflyer/" + mCurrency +"/summary";
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        return null;
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://api.bitflyer.jp/v1/executions?product_code=" + getCurrency();
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://api.bitflyer.jp/v1/board?product_code=" + getCurrency();
    }

    @Override
    public String getCurrency() {
        // Throws StringIndexOutOfBoundsException for pairs under three characters, and
        // NullPointerException if no trade or order-book call has set mCurrency.
        String quote = mCurrency.substring(mCurrency.length() - 3).toLowerCase();
        String base = mCurrency.substring(0, mCurrency.length() - 3).toLowerCase();

        // The base comes first, so "BTCJPY" gives "btc_jpy".
        return base + "_" + quote;
    }

    @Override
    public String getUnit() {
        return null;
    }
}

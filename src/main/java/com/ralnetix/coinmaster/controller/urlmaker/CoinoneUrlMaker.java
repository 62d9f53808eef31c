/*
 * Builds Coinone trade and order-book addresses from the base currency alone; chart, ticker,
 * stream and unit return null.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class CoinoneUrlMaker implements IURLMaker {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        return null;
    }

    @Override
    public String makeTickerURL(String currency) {
        return null;
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        return null;
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://api.coinone.co.kr/trades?currency=" + getCurrency();
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://api.coinone.co.kr/orderbook?currency=" + getCurrency();
    }

    @Override
    public String getCurrency() {
        // Keeps all but the last three characters, lower-cased, so "BTCKRW" → "btc" and the quote
        // is left out of the query. A trade or order-book call must set mCurrency first.
        return mCurrency.substring(0, mCurrency.length() - 3).toLowerCase();
    }

    @Override
    public String getUnit() {
        return null;
    }
}

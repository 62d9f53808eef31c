/*
 * Builds Korbit v1 transaction and order-book addresses with a currency_pair like "btc_krw";
 * chart, ticker, stream and unit return null.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class KorbitUrlMaker implements IURLMaker {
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

        return "https://api.korbit.co.kr/v1/transactions?currency_pair=" + getCurrency();
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://api.korbit.co.kr/v1/orderbook?currency_pair=" + getCurrency();
    }

    @Override
    public String getCurrency() {
        // "BTCKRW" splits into quote "krw" and base "btc", giving "btc_krw". A trade or order-book
        // call must set mCurrency first, and pairs under three characters throw.
        String quote = mCurrency.substring(mCurrency.length() - 3).toLowerCase();
        String base = mCurrency.substring(0, mCurrency.length() - 3).toLowerCase();

        return base + "_" + quote;
    }

    @Override
    public String getUnit() {
        return null;
    }
}

/*
 * Builds Poloniex public-command addresses, where pairs are written quote first with an
 * underscore. The chart address combines getCurrency, getUnit, getStart and getEnd, all read from
 * the fields set by makeChartURL. The ticker command returns every market, so the stored pair is
 * not part of it.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class PoloniexUrlMaker implements IURLMaker {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    public static String getCurrency(String currency) {
        // Inputs under three characters get the fixed "USDT_BTC" instead of throwing.
        if( currency.length() < 3) return "USDT_BTC";

        String quote = currency.substring(currency.length() - 3);
        if( quote.equals("USD") ) quote = "USDT";
        // "BTCUSD" → "USDT_BTC"; "ETHBTC" → "BTC_ETH".
        return quote + "_" + currency.substring(0, currency.length() - 3) ;
    }

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        mCurrency = currency;
        mUnit = unit;

        // Start and end each read the clock separately, and start depends on getUnit, so mUnit
        // must be set before either is called.
        return "https://poloniex.com/public?command=returnChartData&currencyPair="+ getCurrency() +"&start=" + getStart() + "&end=" + getEnd() + "&period=" + getUnit();
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://poloniex.com/public?command=returnTicker";
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        return null;
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://poloniex.com/public?command=returnTradeHistory&currencyPair=" + getCurrency();
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://poloniex.com/public?command=returnOrderBook&currencyPair="+getCurrency();
    }

    @Override
    public String getCurrency() {
        return getCurrency(mCurrency);
    }

    @Override
    public String getUnit() {
        // Only M15, M30 and D1 get their own period. Every other unit becomes 300 seconds, which
        // also sets the length of the window in getStart.
        switch (mUnit) {
            case M1: return "300"; // default
            case M5: return "300"; // default
            case M15: return "900";
            case M30: return "1800";
            case H1: return "300"; // default
            case H4: return "300"; // default
            case D1: return "86400";
            case W1: return "300";  // default
            default: return "300";
        }
    }

    public long getStart() {
        // For M15: now − 900 × 68 − 1 = now − 61201 s, about 17 hours back.
        return ( System.currentTimeMillis()/1000 ) - ( Long.parseLong(getUnit()) * 68 ) - 1;
    }

    public long getEnd() {
        return ( System.currentTimeMillis()/1000 );
    }
}

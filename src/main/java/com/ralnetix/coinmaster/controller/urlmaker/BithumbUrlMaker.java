/*
 * Builds Bithumb public addresses from the base currency of a pair like "BTCKRW". The chart
 * address uses the path interval from getUnitHour. The interface getUnit returns seconds instead,
 * and none of these builders call it. The stream method returns a subscription message instead of
 * an address.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class BithumbUrlMaker implements IURLMaker {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    // Bithumb Chart API
    // https://api.bithumb.com/public/candlestick/btc_krw/5m

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        mCurrency = currency;
        mUnit = unit;

        // For "BTCKRW" with M5 this gives ".../candlestick/btc_krw/5m"; the quote is always
        // "_krw", whatever the last three letters of the pair are.
        return "https://api.bithumb.com/public/candlestick/"+ getCurrency() +"_krw/" + getUnitHour();
    }

    /**
     * This is the path interval used by the chart address. H4 reuses 1h candles, W1 and MONTH1
     * reuse daily ones, and M5, M15 and unlisted units fall back to "5m".
     */
    private String getUnitHour () {
        switch (mUnit) {
            case M1: return "1m";
            case M30: return "30m";
            case H1: return "1h";
            case H4: return "1h";
            case D1: return "24h";
            case W1:
            case MONTH1: return "24h";
            default: return "5m";
        }
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://api.bithumb.com/public/ticker/"+getCurrency();
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        mCurrency = currency;

        // For "BTCKRW" the result is {"type":"transaction", "symbols":["BTC_KRW"]}, with a leading
        // space, to be sent over an open socket.
        return " {\"type\":\"transaction\", \"symbols\":[\"" + getCurrency().toUpperCase() + "_KRW\"]}";
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://api.bithumb.com/public/transaction_history/" + getCurrency() + "?count=20";
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://api.bithumb.com/public/orderbook/" + getCurrency() + "?count=20";
    }

    @Override
    public String getCurrency() {
        // Drops the last three characters and lower-cases the rest: "BTCKRW" → "btc".
        return mCurrency.substring(0, mCurrency.length() - 3).toLowerCase();
    }

    @Override
    public String getUnit() {
        // Gives the period in seconds, for example H4 = 4 × 3600 = 14400. MONTH1 has no case and
        // falls back to "300".
        switch (mUnit) {
            case M1: return "60";
            case M5: return "300";
            case M15: return "900";
            case M30: return "1800";
            case H1: return "3600";
            case H4: return "14400";
            case D1: return "86400";
            case W1: return "604800";
            default: return "300";
        }
    }
}

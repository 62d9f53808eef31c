/*
 * Builds Binance REST and stream addresses for a pair string whose last three letters are the
 * quote, such as "BTCKRW". Each make method first stores the pair, and for charts the unit, in the
 * fields, then calls getCurrency and getUnit, which read those fields. Those two getters therefore
 * only work after a make call has set them.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class BinanceUrlMaker implements IURLMaker  {
    GlobalVar.UNIT mUnit;
    /**
     * Pair from the last make call; until one runs it is null and getCurrency throws
     * NullPointerException.
     */
    String mCurrency;

    // Binance Chart API
    // https://api.binance.com/api/v1/klines?symbol=BTCUSDT&interval=5m&limit=168

    // Binance Ticker WebSocket API
    // wss://stream.binance.com:9443/ws/btcusdt@trade

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        mCurrency = currency;
        mUnit = unit;

        return "https://api.binance.com/api/v1/klines?symbol="+ getCurrency() +"&interval=" + getUnit() + "&limit=168";
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://api.binance.com/api/v1/ticker/24hr?symbol="+getCurrency();
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        mCurrency = currency;

        // The stream path needs the symbol in lower case, so "btckrw" ends up as "btcusdt@trade".
        return "wss://stream.binance.com:9443/ws/" + getCurrency().toLowerCase() + "@trade";
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://api.binance.com/api/v1/trades?symbol="+getCurrency() +"&limit=30";
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://api.binance.com/api/v1/depth?symbol="+getCurrency();
    }

    @Override
    public String getCurrency() {
        // Upper-cases, swaps KRW for USD and appends "T": "btckrw" → "BTCKRW" → "BTCUSD" →
        // "BTCUSDT".
        return mCurrency.toUpperCase().replace("KRW","USD") + "T";
    }

    /**
     * Same mapping as the instance getter but applied to an argument, so callers can convert a
     * pair without touching the fields.
     */
    public static String getCurrency(String currency) {
        return currency.toUpperCase().replace("KRW","USD") + "T";
    }

    @Override
    public String getUnit() {
        // MONTH1 maps to upper-case "1M" while minutes use lower-case "m"; a null mUnit makes the
        // switch throw NullPointerException.
        switch (mUnit) {
            case M1: return "1m";
            case M5: return "5m";
            case M15: return "15m";
            case M30: return "30m";
            case H1: return "1h";
            case H4: return "4h";
            case D1: return "1d";
            case W1: return "1w";
            case MONTH1: return "1M";
            default: return "5m";
        }
    }
}

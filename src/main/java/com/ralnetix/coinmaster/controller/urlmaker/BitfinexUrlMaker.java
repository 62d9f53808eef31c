/*
 * Builds Bitfinex candle, ticker, trade and order-book addresses from a pair like "BTCUSD", with
 * no stream address. Each make method stores its arguments in the fields before calling
 * getCurrency and getUnit, which read them back. The v2 paths put "t" before the lower-case pair,
 * while the v1 ticker path uses the bare pair.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class BitfinexUrlMaker implements IURLMaker {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        mCurrency = currency;
        mUnit = unit;

        long temp = System.currentTimeMillis();
        if( mUnit.equals(GlobalVar.UNIT.H4) ) {
            // H4 is built from 1h candles, so four times as many are requested
            return "https://api.bitfinex.com/v2/candles/trade:" + getUnit() + ":t" + getCurrency() + "/hist?limit=672";
        } else {
            return "https://api.bitfinex.com/v2/candles/trade:" + getUnit() + ":t" + getCurrency() + "/hist?limit=168";
        }
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://api.bitfinex.com/v1/pubticker/" + getCurrency();
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        // Has no stream endpoint: it returns null and leaves the stored pair unchanged.
        return null;
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://api.bitfinex.com/v2/trades/t" + getCurrency() + "/hist";
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://api.bitfinex.com/v2/book/t" + getCurrency() + "/P0?len=100";
    }

    @Override
    public String getCurrency() {
        // The last three characters are the quote and the rest the base, both lower-cased; a pair
        // shorter than three characters throws StringIndexOutOfBoundsException.
        String quote = mCurrency.substring(mCurrency.length() - 3).toLowerCase();
        String base = mCurrency.substring(0, mCurrency.length() - 3).toLowerCase();

        // "BCHUSD" becomes "bchn" + "usd" = "bchnusd"; no other base is renamed.
        if( base.equals("bch") ) base = "bchn";

        return base + quote;
    }

    @Override
    public String getUnit() {
        // H4 shares "1h" with H1, which is why makeChartURL raises the limit for H4; W1 and MONTH1
        // become day counts, "7D" and "30D".
        switch (mUnit) {
            case M1: return "1m";
            case M5: return "5m";
            case M15: return "15m";
            case M30: return "30m";
            case H1: return "1h";
            case H4: return "1h";
            case D1: return "1D";
            case W1: return "7D";
            case MONTH1: return "30D";
            default: return "5m";
        }
    }
}

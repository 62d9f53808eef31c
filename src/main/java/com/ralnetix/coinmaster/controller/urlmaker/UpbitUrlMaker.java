/*
 * Builds Upbit candle and ticker addresses and a ticker stream request for a market code like
 * "KRW-BTC"; trade and order-book return null. Each make method stores the pair, and for charts
 * the unit, before getCurrency and getUnit read them. The chart method chooses the candle path
 * from the unit and only sends minute units on to getUnit.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class UpbitUrlMaker implements IURLMaker  {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        mCurrency = currency;
        mUnit = unit;

        long temp = System.currentTimeMillis();
        // Day, week and month candles have their own paths, so D1, W1 and MONTH1 never reach
        // getUnit from here.
        if( mUnit.equals(GlobalVar.UNIT.D1) )  {
            return "https://api.upbit.com/v1/candles/days?market=" + getCurrency() + "&count=168";
        } else if( mUnit.equals(GlobalVar.UNIT.W1) )  {
            return "https://api.upbit.com/v1/candles/weeks?market=" + getCurrency() + "&count=168";
        } else if( mUnit.equals(GlobalVar.UNIT.MONTH1) )  {
            return "https://api.upbit.com/v1/candles/months?market=" + getCurrency() + "&count=168";
        } else {
            // For M5 and "btckrw" this gives ".../candles/minutes/5?market=KRW-BTC&count=168".
            return "https://api.upbit.com/v1/candles/minutes/" + getUnit() + "?market=" + getCurrency() + "&count=168";
        }
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://api.upbit.com/v1/ticker?markets=" + getCurrency();
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        mCurrency = currency;

        // Returns a JSON request array, not an address: a ticket object, a ticker subscription for
        // the market code, and a format object.
        return "[{\"ticket\":\"ticker-ticket\"},{\"type\":\"ticker\",\"codes\":[\""+ getCurrency() +"\"]},{\"format\":\"SIMPLE\"}]";
    }

    @Override
    public String makeTradeURL(String currency) {
        return null;
    }

    @Override
    public String makeOrderBookURL(String currency) {
        return null;
    }

    @Override
    public String getCurrency() {
        String mCurQuote, mCurBase;
        // Takes all but the last three characters as the base, and the quote letters are
        // discarded: "btcusd" → "KRW-BTC".
        try {
            String companyName = mCurrency.toLowerCase();

            mCurQuote = companyName.substring(companyName.length() - 3, companyName.length());
            mCurBase = companyName.substring(0, companyName.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
            // If mCurrency is null or under three characters, the exception is printed and the
            // base becomes null, so the result reads "KRW-NULL" after upper-casing.
            mCurBase = null;
        }

        // Upbit markets are always quoted in KRW
        return ("KRW-" + mCurBase).toUpperCase();
    }

    /**
     * Static form for callers holding only a pair string; it uses the same mapping and the same
     * fallback.
     */
    public static String getCurrency(String currency) {
        String mCurQuote, mCurBase;
        try {
            String companyName = currency.toLowerCase();

            mCurQuote = companyName.substring(companyName.length() - 3, companyName.length());
            mCurBase = companyName.substring(0, companyName.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
            mCurBase = null;
        }

        return ("KRW-" + mCurBase).toUpperCase();
    }

    @Override
    public String getUnit() {
        // Returns the candle length in minutes for the minutes path: H4 = 4 × 60 = 240. Any unit
        // without a case becomes "5".
        switch (mUnit) {
            case M1: return "1";
            case M5: return "5";
            case M15: return "15";
            case M30: return "30";
            case H1: return "60";
            case H4: return "240";
            default: return "5";
        }
    }
}

/*
 * Builds market addresses whose path names the exchange, through two overloads that take a
 * company. The interface versions without a company return null. The overloads store company, pair
 * and unit in the fields, and getCurrency, getUnit and getAfter read them back. mUnit keeps its
 * value from the last chart call, because the ticker overload leaves it alone.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class CryptoWatchUrlMaker implements IURLMaker {
    private GlobalVar.COMPANY mCompany;
    private String mCurrency;
    private GlobalVar.UNIT mUnit;

    public String makeChartURL(GlobalVar.COMPANY company, String currency, GlobalVar.UNIT unit) {
        mCompany = company;
        mCurrency = currency;
        mUnit = unit;

        // For BITFINEX, "BTCUSD" and H1 this uses "btcusd", periods=3600 and after = now − 604800
        // seconds.
        return "https://api.cryptowat.ch/markets/"+ company.getName() +"/"+ getCurrency() +"/ohlc?periods=" + getUnit() + "&after=" + getAfter();
    }

    public String makeTickerURL(GlobalVar.COMPANY company, String currency) {
        mCompany = company;
        mCurrency = currency;

        return "https://api.cryptowat.ch/markets/"+ company.getName() +"/"+ getCurrency() +"/summary";
    }

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        return null;
    }

    @Override
    public String makeTickerURL(String currency) {
        return null;
    }

    public String makeTradeURL(String currency) {
        return null;
    }

    public String makeOrderBookURL(String currency) {
        return null;
    }

    public String getCurrency() {
        // Returns null until an overload has set both fields, instead of throwing.
        if( mCurrency == null || mCompany == null) return null;
        if( mCompany.equals(GlobalVar.COMPANY.BITFINEX) )
            return mCurrency.toLowerCase();

        String quote = mCurrency.substring(mCurrency.length() - 3);
        // Other exchanges get USD widened to USDT: "BTCUSD" → "btcusdt", while Bitfinex keeps
        // "btcusd".
        if( quote.equals("USD") ) quote = "USDT";
        return mCurrency.substring(0, mCurrency.length() - 3).toLowerCase() + quote.toLowerCase();
    }

    public String getUnit() {
        // MONTH1 is counted as 30 days: 30 × 86400 = 2592000 seconds.
        switch (mUnit) {
            case M1: return "60";
            case M5: return "300";
            case M15: return "900";
            case M30: return "1800";
            case H1: return "3600";
            case H4: return "14400";
            case D1: return "86400";
            case W1: return "604800";
            case MONTH1 : return "2592000";
            default: return "300";
        }
    }

    private long getAfter() {
        // Start time in epoch seconds, 168 periods back: for M5, 300 × 168 = 50400 s, which is 14
        // hours before now.
        return ( System.currentTimeMillis()/1000 ) - ( Long.parseLong(getUnit()) * 168 );
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        return null;
    }
}

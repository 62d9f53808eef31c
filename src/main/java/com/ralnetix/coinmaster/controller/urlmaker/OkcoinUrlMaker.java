/*
 * Builds OKCoin chart and ticker addresses for a pair like "BTCCNY", written "btc_cny"; trade,
 * order-book and stream return null. The chart path needs two views of the stored unit: getUnit
 * names the candle type, and getUnitMil gives its length in milliseconds for the since timestamp.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class OkcoinUrlMaker implements IURLMaker {

    private String mCurrency;
    private GlobalVar.UNIT mUnit;

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        mCurrency = currency;
        mUnit = unit;

        // since is in milliseconds, not seconds.
        return "https://www.okcoin.cn/api/v1/kline.do?symbol="+ getCurrency() +"&type=" + getUnit() + "&since=" + getAfter();
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://www.okcoin.cn/api/v1/ticker.do?symbol=" + getCurrency();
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
        String quote = mCurrency.substring(mCurrency.length() - 3).toLowerCase();
        return mCurrency.substring(0, mCurrency.length() - 3).toLowerCase() + "_" + quote;
    }

    @Override
    public String getUnit() {
        // MONTH1 has no case and falls back to "5min"; getUnitMil does the same with 300000, so
        // the two stay consistent.
        switch (mUnit) {
            case M1: return "1min";
            case M5: return "5min";
            case M15: return "15min";
            case M30: return "30min";
            case H1: return "1hour";
            case H4: return "4hour";
            case D1: return "1day";
            case W1: return "1week";
            default: return "5min";
        }
    }

    // candle period in milliseconds
    public String getUnitMil() {
        switch (mUnit) {
            case M1: return "60000";
            case M5: return "300000";
            case M15: return "900000";
            case M30: return "1800000";
            case H1: return "3600000";
            case H4: return "14400000";
            case D1: return "86400000";
            case W1: return "604800000";
            default: return "300000";
        }
    }

    private long getAfter() {
        // For H1: 3600000 × 49 = 176400000 ms, so the window starts 49 hours before now.
        return ( System.currentTimeMillis() ) - ( Long.parseLong(getUnitMil()) * 49 );
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        return null;
    }
}

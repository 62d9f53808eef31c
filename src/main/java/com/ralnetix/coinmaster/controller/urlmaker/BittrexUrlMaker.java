/*
 * Builds Bittrex v1.1 public addresses, where markets are written quote first with a dash. Trade
 * and order-book addresses use the converted pair. The ticker address fetches every market
 * summary, so the stored pair is not part of it. Chart, stream and unit return null.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class BittrexUrlMaker implements IURLMaker {
    GlobalVar.UNIT mUnit;
    String mCurrency;

    public static String getCurrency(String currency) {
        // Inputs under three characters get the fixed "USDT-BTC" instead of throwing; a null input
        // still throws NullPointerException.
        if( currency.length() < 3) return "USDT-BTC";

        String quote = currency.substring(currency.length() - 3);
        if( quote.equals("USD") ) quote = "USDT";
        // "BTCUSD" gives quote "USDT" and the result "USDT-BTC"; "ETHBTC" gives "BTC-ETH". Letter
        // case is kept as given.
        return quote + "-" + currency.substring(0, currency.length() - 3) ;
    }

    @Override
    public String makeChartURL(String currency, GlobalVar.UNIT unit) {
        return null;
    }

    @Override
    public String makeTickerURL(String currency) {
        mCurrency = currency;

        return "https://bittrex.com/api/v1.1/public/getmarketsummaries";
    }

    @Override
    public String makeTickerWebSocketURI(String currency) {
        return null;
    }

    @Override
    public String makeTradeURL(String currency) {
        mCurrency = currency;

        return "https://bittrex.com/api/v1.1/public/getmarkethistory?market=" + getCurrency();
    }

    @Override
    public String makeOrderBookURL(String currency) {
        mCurrency = currency;

        return "https://bittrex.com/api/v1.1/public/getorderbook?market="+getCurrency()+"&type=both";
    }

    @Override
    public String getCurrency() {
        return getCurrency(mCurrency);
    }

    @Override
    public String getUnit() {
        return null;
    }
}

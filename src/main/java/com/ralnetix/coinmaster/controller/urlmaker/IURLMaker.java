package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

/**
 * Each exchange builder implements this contract. The make methods turn a pair string into a
 * request address or message, and the getters return the pair and interval in that exchange's
 * format.
 */
public interface IURLMaker {

    public String makeChartURL(String currency, GlobalVar.UNIT unit);
    public String makeTickerURL(String currency);
    public String makeTickerWebSocketURI(String currency);
    public String makeTradeURL(String currency);
    public String makeOrderBookURL(String currency);

    public String getCurrency();
    public String getUnit();
}

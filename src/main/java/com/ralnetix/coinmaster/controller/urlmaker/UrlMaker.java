/*
 * Routes URL building for exchange APIs. Each static method switches on a GlobalVar.COMPANY value,
 * hands the currency or market id to one per-exchange maker, and returns that maker's string
 * unchanged. All makers are static singletons created when the class loads and shared by every
 * call, so no per-call state exists here. A company a method does not route yields null unless a
 * default branch picks a fallback maker, so callers must check for null before making a request.
 */
package com.ralnetix.coinmaster.controller.urlmaker;

import com.ralnetix.coinmaster.model.GlobalVar;

public class UrlMaker {

    /**
     * Created once at class load; every routing method below reuses these instances.
     */
    private static BitfinexUrlMaker bitfinexUrlMaker = new BitfinexUrlMaker();
    private static PoloniexUrlMaker poloniexUrlMaker = new PoloniexUrlMaker();

    private static BithumbUrlMaker bithumbUrlMaker = new BithumbUrlMaker();
    private static CoinoneUrlMaker coinoneUrlMaker = new CoinoneUrlMaker();
    private static KorbitUrlMaker korbitUrlMaker = new KorbitUrlMaker();

    /**
     * Receives the company itself, so one instance serves charts for several exchanges and the
     * BITMEX ticker.
     */
    private static CryptoWatchUrlMaker cryptoWatchUrlMaker = new CryptoWatchUrlMaker();

    private static OkcoinUrlMaker okcoinUrlMaker = new OkcoinUrlMaker();
    private static BitflyerUrlMaker bitflyerUrlMaker = new BitflyerUrlMaker();
    private static BittrexUrlMaker bittrexUrlMaker = new BittrexUrlMaker();
    private static BinanceUrlMaker binanceUrlMaker = new BinanceUrlMaker();
    private static UpbitUrlMaker upbitUrlMaker = new UpbitUrlMaker();



    /*
     * 1. Chart API
     */
    public static String makeChartURL(GlobalVar.COMPANY company, String currencyId, GlobalVar.UNIT unit) {
        // Null is checked only here; the other routers switch on company directly, and switching
        // on a null enum throws NullPointerException.
        if (company == null) return null;

        // BITFINEX, POLONIEX, BITFLYER, BITTREX and BITMEX share cryptoWatchUrlMaker; for example,
        // BITTREX calls cryptoWatchUrlMaker.makeChartURL(BITTREX, currencyId, unit).
        switch (company) {
            case BITFINEX:
                return cryptoWatchUrlMaker.makeChartURL(company, currencyId, unit);
            case POLONIEX:
                return cryptoWatchUrlMaker.makeChartURL(company, currencyId, unit);
            case BITHUMB:
                return bithumbUrlMaker.makeChartURL(currencyId, unit);
            case OKCOIN:
                return okcoinUrlMaker.makeChartURL(currencyId, unit);
            case BITFLYER:
                return cryptoWatchUrlMaker.makeChartURL(company, currencyId, unit);
            case BITTREX:
                return cryptoWatchUrlMaker.makeChartURL(company, currencyId, unit);
            case BITMEX:
                return cryptoWatchUrlMaker.makeChartURL(company, currencyId, unit);
            case BINANCE:
                return binanceUrlMaker.makeChartURL(currencyId, unit);
            case UPBIT:
                return upbitUrlMaker.makeChartURL(currencyId, unit);
        }

        // Reached by any company without a chart case, such as COINONE or KORBIT, because this
        // switch has no default.
        return null;
    }


    /*
     * 2. Ticker API
     */
    public static String makeTickerURL(GlobalVar.COMPANY company, String currencyId) {

        // The catch turns any exception, including the NullPointerException from a null company or
        // a failure inside a maker, into a printed stack trace and a null return.
        try {
            switch (company) {
                case BITFINEX: return bitfinexUrlMaker.makeTickerURL(currencyId);
                case POLONIEX: return poloniexUrlMaker.makeTickerURL(currencyId);
                case BITHUMB: return bithumbUrlMaker.makeTickerURL(currencyId);
                case OKCOIN: return okcoinUrlMaker.makeTickerURL(currencyId);
                case BITFLYER: return bitflyerUrlMaker.makeTickerURL(currencyId);
                case BITTREX: return bittrexUrlMaker.makeTickerURL(currencyId);
                case BITMEX: return cryptoWatchUrlMaker.makeTickerURL(company, currencyId);
                case BINANCE: return binanceUrlMaker.makeTickerURL(currencyId);
                case UPBIT: return upbitUrlMaker.makeTickerURL(currencyId);
                // Unlisted companies, such as COINONE or KORBIT, fall back to the Bitfinex ticker
                // URL rather than null.
                default: return bitfinexUrlMaker.makeTickerURL(currencyId);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     * 2-1. Ticker WebSocket URI
     */
    public static String makeTickerWebSocketURI(GlobalVar.COMPANY company, String marketId) {
        // Only BITHUMB, COINONE, BINANCE and UPBIT have socket URIs; any other company returns
        // null, and a null company throws.
        switch (company) {
            case BITHUMB:   return bithumbUrlMaker.makeTickerWebSocketURI(marketId);
            case COINONE:   return coinoneUrlMaker.makeTickerWebSocketURI(marketId);
            case BINANCE:   return binanceUrlMaker.makeTickerWebSocketURI(marketId);
            case UPBIT:     return upbitUrlMaker.makeTickerWebSocketURI(marketId);
        }
        return null;
    }


    /*
     * 3. Trade History API
     */
    public static String makeTradeURL(GlobalVar.COMPANY company, String currencyId) {
        switch (company) {
            case BITFINEX: return bitfinexUrlMaker.makeTradeURL(currencyId);
            case POLONIEX: return poloniexUrlMaker.makeTradeURL(currencyId);
            case BITHUMB: return bithumbUrlMaker.makeTradeURL(currencyId);
            case BITFLYER: return bitflyerUrlMaker.makeTradeURL(currencyId);
            case BITTREX: return bittrexUrlMaker.makeTradeURL(currencyId);
            case BINANCE: return binanceUrlMaker.makeTradeURL(currencyId);
            // UPBIT explicitly has no trade URL; unlisted companies, such as OKCOIN or BITMEX, get
            // the Bithumb URL from the default.
            case UPBIT: return null;
            case COINONE: return coinoneUrlMaker.makeTradeURL(currencyId);
            case KORBIT: return korbitUrlMaker.makeTradeURL(currencyId);
            default: return bithumbUrlMaker.makeTradeURL(currencyId);
        }
    }


    /*
     * 4. Depth API
     */
    public static String makeOrderBookURL(GlobalVar.COMPANY company, String currencyId) {
        // Same routing as makeTradeURL: UPBIT gives null, unlisted companies fall back to Bithumb,
        // and nothing here catches a null company.
        switch (company) {
            case BITFINEX: return bitfinexUrlMaker.makeOrderBookURL(currencyId);
            case POLONIEX: return poloniexUrlMaker.makeOrderBookURL(currencyId);
            case BITHUMB: return bithumbUrlMaker.makeOrderBookURL(currencyId);
            case BITFLYER: return bitflyerUrlMaker.makeOrderBookURL(currencyId);
            case BITTREX: return bittrexUrlMaker.makeOrderBookURL(currencyId);
            case BINANCE: return binanceUrlMaker.makeOrderBookURL(currencyId);
            case UPBIT: return null;
            case COINONE: return coinoneUrlMaker.makeOrderBookURL(currencyId);
            case KORBIT: return korbitUrlMaker.makeOrderBookURL(currencyId);
            default: return bithumbUrlMaker.makeOrderBookURL(currencyId);
        }
    }

}

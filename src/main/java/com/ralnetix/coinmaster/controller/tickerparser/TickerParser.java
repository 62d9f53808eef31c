/*
 * Dispatches a raw market reply to the parser that matches the given exchange and returns its
 * TickerData, or null when that parser rejects the reply. One instance of each parser is created
 * once in static fields and reused for every call; the parser classes declare no fields, so
 * sharing them keeps no per-call state.
 */
package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.chart.TickerData;

/**
 * Market 별로 다른 응답의 JSONObject를 parsing
 */
public class TickerParser {
    private static BitfinexTickerParser bitfinexTickerParser = new BitfinexTickerParser();
    private static PoloniexTickerParser poloniexTickerParser = new PoloniexTickerParser();
    private static BithumbTickerParser bithumbTickerParser = new BithumbTickerParser();
    private static OkcoinTickerParser okcoinTickerParser = new OkcoinTickerParser();
    private static BitflyerTickerParser bitflyerTickerParser = new BitflyerTickerParser();
    private static BittrexTickerParser bittrexTickerParser = new BittrexTickerParser();
    private static BinanceTickerParser binanceTickerParser = new BinanceTickerParser();
    private static UpbitTickerParser upbitTickerParser = new UpbitTickerParser();

    /**
     * $response를 $company에 맞게 parsing.
     *
     * @param company  업비트, 비트파이넥스, 폴로닉스, 빗썸, oke 등
     * @param currency 원화 or 달러
     * @param response Coinmaster가 request해서 받은 응답 문자열
     * @return TickerData
     */
    public static TickerData makeTickerData(GlobalVar.COMPANY company, String currency, String response) {

        // Every case assigns data, so null is returned only when the chosen parser itself returns
        // null.
        TickerData data = null;

        // Switching on a null company throws NullPointerException before any parser runs.
        switch (company) {
            case UPBIT:
                data = upbitTickerParser.makeTickerData(currency, response);
                break;
            case BITFINEX:
                data = bitfinexTickerParser.makeTickerData(currency, response);
                break;
            case POLONIEX:
                data = poloniexTickerParser.makeTickerData(currency, response);
                break;
            case BITHUMB:
                data = bithumbTickerParser.makeTickerData(currency, response);
                break;
            case OKCOIN:
                data = okcoinTickerParser.makeTickerData(currency, response);
                break;
            case BITFLYER:
                data = bitflyerTickerParser.makeTickerData(currency, response);
                break;
            case BITTREX:
                data = bittrexTickerParser.makeTickerData(currency, response);
                break;
            case BINANCE:
                data = binanceTickerParser.makeTickerData(currency, response);
                break;
            // COMPANY values with no case of their own fall back to the Bitfinex parser, which
            // expects top-level bid, ask, high, low and volume keys.
            default:
                data = bitfinexTickerParser.makeTickerData(currency, response);
                break;
        }

        return data;
    }
}

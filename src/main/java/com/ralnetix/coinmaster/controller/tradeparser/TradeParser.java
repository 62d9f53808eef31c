/*
 * Static entry point that picks the parser for an exchange and forwards the pair and response text
 * to it unchanged. Each exchange has one parser instance, created once in a static field when the
 * class loads. Both methods return exactly what the chosen parser returns, including null on
 * failure. Any exchange value not named in a switch falls back to the Bithumb parser.
 */
package com.ralnetix.coinmaster.controller.tradeparser;

import com.ralnetix.coinmaster.model.GlobalVar.COMPANY;
import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;
import com.ralnetix.coinmaster.model.trade.TradeData;

import java.util.List;

public class TradeParser {
	
	/**
	 * The Bithumb, Coinone, Korbit, Poloniex and Bittrex parsers above hold no fields, so one
	 * shared instance of each can serve every call.
	 */
	static BithumbTradeParser bithumbTradeParser = new BithumbTradeParser();
	static CoinoneTradeParser coinoneTradeParser = new CoinoneTradeParser();
	static KorbitTradeParser korbitTradeParser = new KorbitTradeParser();
	static PoloniexTradeParser poloniexTradeParser = new PoloniexTradeParser();
	static BitfinexTradeParser bitfinexTradeParser = new BitfinexTradeParser();
	static BitflyerTradeParser bitflyerTradeParser = new BitflyerTradeParser();
	static BittrexTradeParser bittrexTradeParser = new BittrexTradeParser();
	static BinanceTradeParser binanceTradeParser = new BinanceTradeParser();
	
	/*
	 *  Create TradeDataList with response string
	 */
	public static List<TradeData> makeTradeData(COMPANY company,String pair, String response) {
		// Switching on a null company throws NullPointerException before any parser runs.
		switch (company) {
		case BITHUMB:
			return bithumbTradeParser.makeTradeData(pair, response);			
		case COINONE:
			return coinoneTradeParser.makeTradeData(pair, response);			
		case KORBIT:
			return korbitTradeParser.makeTradeData(pair, response);			
		case POLONIEX:
			return poloniexTradeParser.makeTradeData(pair, response);			
		case BITFINEX:
			return bitfinexTradeParser.makeTradeData(pair, response);			
		case BITFLYER:
			return bitflyerTradeParser.makeTradeData(pair, response);			
		case BITTREX:
			return bittrexTradeParser.makeTradeData(pair, response);			
		case BINANCE:
			return binanceTradeParser.makeTradeData(pair, response);			
		// An enum constant without its own case is parsed with Bithumb's rules. A mismatched
		// response format then usually ends in null.
		default:
			return bithumbTradeParser.makeTradeData(pair, response);
		}
	}	
	
	/*
	 *  Create OrderBookDataSet with response string
	 */
	public static OrderBookDataSet makeOrderBookData(COMPANY company,String pair, String response) {

		// This dispatch mirrors makeTradeData, so a new exchange needs a case in both switches.
		// Otherwise, one of its calls silently falls back to the Bithumb parser.
		switch (company) {
		case BITHUMB:
			return bithumbTradeParser.makeOrderBookData(pair, response);			
		case COINONE:
			return coinoneTradeParser.makeOrderBookData(pair, response);			
		case KORBIT:
			return korbitTradeParser.makeOrderBookData(pair, response);			
		case POLONIEX:
			return poloniexTradeParser.makeOrderBookData(pair, response);			
		case BITFINEX:
			return bitfinexTradeParser.makeOrderBookData(pair, response);			
		case BITFLYER:
			return bitflyerTradeParser.makeOrderBookData(pair, response);			
		case BITTREX:
			return bittrexTradeParser.makeOrderBookData(pair, response);			
		case BINANCE:
			return binanceTradeParser.makeOrderBookData(pair, response);			
		// An unlisted exchange is read as a Bithumb order book, which needs "data.bids" and
		// "data.asks" to succeed.
		default:
			return bithumbTradeParser.makeOrderBookData(pair, response);			
		}
	}
}

/*
 * Contract for turning one exchange's raw response text for a pair into a trade list or an
 * order-book set.
 */
package com.ralnetix.coinmaster.controller.tradeparser;

import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;
import com.ralnetix.coinmaster.model.trade.TradeData;

import java.util.List;

public interface ITradeParser {

	public List<TradeData> makeTradeData(String pair, String response);
	public OrderBookDataSet makeOrderBookData(String pair, String response);
	
}

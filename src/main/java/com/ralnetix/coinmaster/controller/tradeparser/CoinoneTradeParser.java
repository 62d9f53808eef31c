/*
 * Turns JSON response text into trade and order-book objects, but the response gives no side per
 * trade. makeTradeData reads "completeOrders", converts each epoch-seconds "timestamp" to
 * HH:mm:ss, and infers BID or ASK by comparing each price with the next entry's price. It computes
 * the total itself and then reorders the list by time string, newest first. makeOrderBookData
 * reads top-level "bid" and "ask" arrays and sorts both highest price first. Null input, an empty
 * trade array or any parse failure yields null.
 */
package com.ralnetix.coinmaster.controller.tradeparser;

import com.ralnetix.coinmaster.model.GlobalVar.OrderType;
import com.ralnetix.coinmaster.model.trade.OrderBookData;
import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;
import com.ralnetix.coinmaster.model.trade.TradeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinoneTradeParser implements ITradeParser {

	@Override
	public List<TradeData> makeTradeData(String pair, String response) {
		if (response == null)
			return null;
		
		List<TradeData> tradeDatasList = new ArrayList<>();
		
		try {
			JSONArray respArray = new JSONObject(response).getJSONArray("completeOrders");

			// An empty array returns null, not an empty list, so a caller cannot tell "no trades"
			// apart from a failed parse.
			if (respArray.length() == 0)
				return null;
			
			for (int i=0; i<respArray.length(); i++) {
				JSONObject respObj = (JSONObject) respArray.get(i);
			
				// The timestamp is in seconds and Date needs milliseconds, so a value of 1000
				// becomes 1,000,000 ms.
				long val = Long.parseLong(respObj.getString("timestamp"));
				Date date = new Date(val*1000);
				String timeString = new SimpleDateFormat("HH:mm:ss").format(date);
	
				// trade type estimation
				double price = Double.parseDouble(respObj.getString("price"));
				// The side is guessed from the following element in response order. If the next
				// price is lower, this trade is BID; if it is higher, ASK; if it is equal, it
				// stays NORMAL. For example, 100 followed by 99 makes the 100 trade BID, and 100
				// followed by 101 makes it ASK.
				OrderType type = OrderType.NORMAL; 
				if (i != respArray.length() - 1) {
					JSONObject nextRespObj = (JSONObject) respArray.get(i+1);
					double newPrice = Double.parseDouble(nextRespObj.getString("price"));
					if (newPrice < price)
						type = OrderType.BID;
					else if (newPrice > price)
						type = OrderType.ASK;
				} else{
					// The last element has no following price to compare against, so it is always
					// labelled BID.
					type = OrderType.BID;
				}
				
				double amount = Double.parseDouble(respObj.getString("qty"));
				// The total is derived rather than read from the response: a price of 2.5 and a
				// qty of 1000 give 2500.
				double total = price * amount;
				
				TradeData tradeData = new TradeData(type, timeString, price, amount, total);
				
				tradeDatasList.add(tradeData);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		// The sort runs after the side estimation, so that estimation still sees response order.
		// Zero-padded "HH:mm:ss" strings compare in clock order within one day, but a trade at
		// 00:00:05 sorts below one at 23:59:59.
		Collections.sort(tradeDatasList, new Comparator<TradeData>() {
		    @Override
		    public int compare(TradeData a, TradeData b) {
		        return b.getTime().compareTo(a.getTime());
		    }
		});
		
		return tradeDatasList;
	}

	@Override
	public OrderBookDataSet makeOrderBookData(String pair, String response) {
		if (response == null)
			return null;

		List<OrderBookData> askList = new ArrayList<>();
		List<OrderBookData> bidList = new ArrayList<>();
		
		try {
			// The bid and ask arrays sit at the top level. Each level is an object with "price"
			// and "qty" strings.
			JSONArray bidArr = new JSONObject(response).getJSONArray("bid");
			JSONArray askArr = new JSONObject(response).getJSONArray("ask");
			
			for (int i=0; i<bidArr.length(); i++) {
				JSONObject obObj = (JSONObject) bidArr.get(i);
				OrderType orderType = OrderType.BID;
				double price = Double.parseDouble(obObj.getString("price"));
				double volume = Double.parseDouble(obObj.getString("qty"));
				
				bidList.add(new OrderBookData(orderType, price, volume));
			}
			
			for (int i=0; i<askArr.length(); i++) {
				JSONObject obObj = (JSONObject) askArr.get(i);
				OrderType orderType = OrderType.ASK;
				double price = Double.parseDouble(obObj.getString("price"));
				double volume = Double.parseDouble(obObj.getString("qty"));
				
				askList.add(new OrderBookData(orderType, price, volume));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The comparator puts higher prices first for both sides, and equal prices keep their
		// response order.
		Collections.sort(askList, new Comparator<OrderBookData>() {
		    @Override
		    public int compare(OrderBookData a, OrderBookData b) {
		        if (a.getPrice() < b.getPrice()) return 1;
		        if (a.getPrice() > b.getPrice()) return -1;
		        return 0;
		    }
		});
		Collections.sort(bidList, new Comparator<OrderBookData>() {
		    @Override
		    public int compare(OrderBookData a, OrderBookData b) {
		        if (a.getPrice() < b.getPrice()) return 1;
		        if (a.getPrice() > b.getPrice()) return -1;
		        return 0;
		    }
		});
		
		OrderBookDataSet obDatasList = new OrderBookDataSet(bidList, askList);
		
		return obDatasList;
	}
}

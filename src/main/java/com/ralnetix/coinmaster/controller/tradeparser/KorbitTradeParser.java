/*
 * Turns JSON response text into trade and order-book objects, where the trade response is a bare
 * JSON array with no side per trade. Each trade's millisecond "timestamp" becomes an HH:mm:ss
 * string. Its side is inferred from the next entry's price, and its total is computed as price
 * times amount. The list is then reordered newest time first. Order-book levels are two-element
 * [price, quantity] arrays under "bids" and "asks", sorted highest price first. Null input or any
 * parse failure makes either method return null.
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

public class KorbitTradeParser implements ITradeParser{

	@Override
	public List<TradeData> makeTradeData(String pair, String response) {
		if (response == null)
			return null;
		
		List<TradeData> tradeDatasList = new ArrayList<>();
		
		try {
			// The trade response's top level is an array, not an object, so an object-shaped
			// response throws and the method returns null.
			JSONArray respArray = new JSONArray(response);
	
			for (int i=0; i<respArray.length(); i++) {
				JSONObject respObj = (JSONObject) respArray.get(i);
		
				// The timestamp is already in milliseconds and is passed to Date unchanged. The
				// time string uses the JVM's default time zone.
				long timestamp = Long.parseLong(respObj.getString("timestamp"));
				Date date = new Date(timestamp);
		    		String timeString = new SimpleDateFormat("HH:mm:ss").format(date);

		    		// trade type estimation
				double price = Double.parseDouble(respObj.getString("price"));
				// This compares with the next element in response order. A lower next price makes
				// this trade BID, a higher one makes it ASK, and an equal one leaves it NORMAL.
				// For example, 5000 followed by 5100 gives ASK.
				OrderType type = OrderType.NORMAL; 
				if (i != respArray.length() - 1) {
					JSONObject lastRespObj = (JSONObject) respArray.get(i+1);
					double newPrice = Double.parseDouble(lastRespObj.getString("price"));
					if (newPrice < price)
						type = OrderType.BID;
					else if (newPrice > price)
						type = OrderType.ASK;
				} else{
					// The final element has nothing after it, so it is always labelled BID.
					type = OrderType.BID;
				}
				double amount = Double.parseDouble(respObj.getString("amount"));
				// The total is computed rather than read, so a price of 5000 and an amount of 0.2
				// give 1000.
				double total = price * amount;
				TradeData tradeData = new TradeData(type, timeString, price, amount, total);
				tradeDatasList.add(tradeData);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The sort happens after side estimation, so the neighbour comparison above still uses the
		// response order. String comparison of HH:mm:ss follows clock order only within a single
		// day.
		Collections.sort(tradeDatasList, new Comparator<TradeData>() {
		    @Override
		    public int compare(TradeData a, TradeData b) {
		        return b.getTime().compareTo(a.getTime());
		    }
		});

		
		return tradeDatasList;
	}

	@Override
	public OrderBookDataSet makeOrderBookData(String pair, String response){
		if (response == null)
			return null;
		
		List<OrderBookData> askList = new ArrayList<>();
		List<OrderBookData> bidList = new ArrayList<>();
		
		try {	
			// The bid and ask arrays sit at the top level of an object.
			JSONArray bidArr = new JSONObject(response).getJSONArray("bids");
			JSONArray askArr = new JSONObject(response).getJSONArray("asks");
			
			for (int i=0; i<bidArr.length(); i++) {
				// Each level is an array, not an object: index 0 is the price and index 1 the
				// quantity, both read as strings. Any other shape throws, and the method returns
				// null.
				JSONArray obObj = (JSONArray) bidArr.get(i);
				OrderType orderType = OrderType.BID;
				double price = Double.parseDouble(obObj.getString(0));
				double volume = Double.parseDouble(obObj.getString(1)); 
				
				bidList.add(new OrderBookData(orderType, price, volume));
			}
			
			for (int i=0; i<askArr.length(); i++) {
				JSONArray obObj = (JSONArray) askArr.get(i);
				OrderType orderType = OrderType.ASK;
				double price = Double.parseDouble(obObj.getString(0));
				double volume = Double.parseDouble(obObj.getString(1));
				
				askList.add(new OrderBookData(orderType, price, volume));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Both sides end up highest price first. For example, bids at 10, 12 and 11 become 12, 11,
		// 10.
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

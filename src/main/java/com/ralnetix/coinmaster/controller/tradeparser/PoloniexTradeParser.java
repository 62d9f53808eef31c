/*
 * Turns JSON response text into trade and order-book objects, where the trade response is a bare
 * array of objects. Each trade's "date" is parsed, shifted forward nine hours and kept as
 * HH:mm:ss. Its side comes from "type", and its price, amount and total are read from "rate",
 * "amount" and "total". Order-book levels are [price, quantity] arrays under "bids" and "asks",
 * sorted highest price first. A null response or any exception during parsing gives null instead
 * of a partial result.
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

public class PoloniexTradeParser implements ITradeParser{

	@Override
	public List<TradeData> makeTradeData(String pair, String response) {
		if (response == null)
			return null;
		
		List<TradeData> tradeDatasList = new ArrayList<>();
		
		try {
			// The top level must be an array; a response shaped as an object throws and leads to
			// the null return.
			JSONArray respArray = new JSONArray(response);
	
			for (int i=0; i<respArray.length(); i++) {
				JSONObject respObj = (JSONObject) respArray.get(i);
		
				// trades date
		    		String dateString = respObj.getString("date");
				// The string is read in the JVM's default time zone, then moved forward by 9 *
				// 3600 * 1000 = 32,400,000 ms. A parsed 20:15:00 prints as 05:15:00, because the
				// date is dropped.
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
				long timestamp = date.getTime();
				timestamp += 9 * 3600 * 1000;
				date = new Date(timestamp);
		    		String timeString = new SimpleDateFormat("HH:mm:ss").format(date);

		    		// trade type
		    		OrderType type = null;
		    		// Only the exact lowercase "sell" gives ASK; every other value gives BID.
		    		if (respObj.getString("type").equals("sell"))
		    			type = OrderType.ASK;
		    		else
		    			type = OrderType.BID;
				// The price is taken from "rate". All three numbers arrive as strings, and
				// non-numeric text throws.
				double price = Double.parseDouble(respObj.getString("rate"));
	    			double amount = Double.parseDouble(respObj.getString("amount"));
	    			double volume = Double.parseDouble(respObj.getString("total"));
				
				TradeData tradeData = new TradeData(type, timeString, price, amount, volume);	
				tradeDatasList.add(tradeData);
			}
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
		
		return tradeDatasList;
	}

	@Override
	public OrderBookDataSet makeOrderBookData(String pair, String response) {
		if (response == null)
			return null;
		
		List<OrderBookData> askList = new ArrayList<>();
		List<OrderBookData> bidList = new ArrayList<>();
		
		try {
			JSONArray bidArr = new JSONObject(response).getJSONArray("bids");
			JSONArray askArr = new JSONObject(response).getJSONArray("asks");
			
			for (int i=0; i<bidArr.length(); i++) {
				// Each level is a two-element array holding the price string at index 0 and the
				// quantity string at index 1.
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
		
		// The comparator returns 1 when a's price is lower, so asks and bids are both ordered
		// highest price first. Ties stay in response order.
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

/*
 * Turns JSON response text whose payload sits under "result" into trade and order-book objects.
 * Each trade's "TimeStamp" is parsed, shifted forward nine hours and kept as an HH:mm:ss string,
 * and its side comes from "OrderType". Order-book levels come from "result.buy" and "result.sell",
 * are read from "Rate" and "Quantity", and are sorted highest price first. A null response, or any
 * exception during parsing, makes either method return null instead of a partial result.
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

public class BittrexTradeParser implements ITradeParser{

	@Override
	public List<TradeData> makeTradeData(String pair, String response) {
		if (response == null)
			return null;
		
		List<TradeData> tradeDatasList = new ArrayList<>();
		
		try {
			JSONArray respArray = new JSONObject(response).getJSONArray("result");
	
			for (int i=0; i<respArray.length(); i++) {
				JSONObject respObj = (JSONObject) respArray.get(i);
		
				// trades date
		    		String dateString = respObj.getString("TimeStamp");
				// The pattern stops at whole seconds. DateFormat.parse(String) does not need to
				// consume the entire string, so any text after the seconds is ignored. The text is
				// read in the JVM's default time zone.
				Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateString);
				long timestamp = date.getTime();
				// 9 * 3600 * 1000 = 32,400,000 ms, which is nine hours and fits in an int before
				// it widens to long. A parsed 23:30:00 prints as 08:30:00, because the date part
				// is dropped.
				timestamp += 9 * 3600 * 1000;
				date = new Date(timestamp);
		    		String timeString = new SimpleDateFormat("HH:mm:ss").format(date);

		    		// trade type
		    		OrderType type = null;
		    		// Only the exact text "SELL" gives ASK. Any other value, including lowercase
		    		// "sell", gives BID.
		    		if (respObj.getString("OrderType").equals("SELL"))
		    			type = OrderType.ASK;
		    		else
		    			type = OrderType.BID;
				double price = Double.parseDouble(respObj.getString("Price"));
	    			double amount = Double.parseDouble(respObj.getString("Quantity"));
	    			double volume = Double.parseDouble(respObj.getString("Total"));
				
				TradeData tradeData = new TradeData(type, timeString, price, amount, volume);	
				tradeDatasList.add(tradeData);
			}
		} catch (Exception e){
			// Any exception discards the rows parsed so far, and null is returned.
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
			// "buy" supplies the bids and "sell" supplies the asks. Each level is an object whose
			// price is under "Rate".
			JSONArray bidArr = new JSONObject(response).getJSONObject("result").getJSONArray("buy");
			JSONArray askArr = new JSONObject(response).getJSONObject("result").getJSONArray("sell");
			
			for (int i=0; i<bidArr.length(); i++) {
				JSONObject obObj = (JSONObject) bidArr.get(i);
				OrderType orderType = OrderType.BID;
				double price = Double.parseDouble(obObj.getString("Rate"));
				double volume = Double.parseDouble(obObj.getString("Quantity"));
				
				bidList.add(new OrderBookData(orderType, price, volume));
			}
			
			for (int i=0; i<askArr.length(); i++) {
				JSONObject obObj = (JSONObject) askArr.get(i);
				OrderType orderType = OrderType.ASK;
				double price = Double.parseDouble(obObj.getString("Rate"));
				double volume = Double.parseDouble(obObj.getString("Quantity"));
				
				askList.add(new OrderBookData(orderType, price, volume));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Both lists sort highest price first, since the comparator returns 1 when a's price is
		// lower. Ties keep their response order.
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

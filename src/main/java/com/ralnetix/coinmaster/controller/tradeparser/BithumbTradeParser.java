/*
 * Converts JSON response text into the model's trade and order-book objects. makeTradeData walks
 * the top-level "data" array and builds one TradeData per entry from its date, side, price, units
 * and total. makeOrderBookData reads "data.bids" and "data.asks" into OrderBookData lists, sorts
 * both by price and wraps them in an OrderBookDataSet. Both methods return null for a null
 * response or for any parse failure, so callers must check for null before use.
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

public class BithumbTradeParser implements ITradeParser{

	@Override
	public List<TradeData> makeTradeData(String pair, String response) {
		if (response == null)
			return null;
		
		List<TradeData> tradeDatasList = new ArrayList<>();
		
		try {
			JSONArray respArray = new JSONObject(response).getJSONArray("data");
	
			for (int i=0; i<respArray.length(); i++) {
				JSONObject respObj = (JSONObject) respArray.get(i);
		
				String dateString = respObj.getString("transaction_date");
				// The full date-time is parsed only so it can be reformatted. The stored time
				// keeps hours, minutes and seconds and drops the date, so "2000-01-01 13:04:09"
				// becomes "13:04:09".
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
		    		String timeString = new SimpleDateFormat("HH:mm:ss").format(date);

		    		// trade type
		    		OrderType type = null;
		    		// The match is exact and case-sensitive. Only "bid" maps to BID; every other
		    		// value, including "Bid", becomes ASK.
		    		if (respObj.getString("type").equals("bid"))
		    			type = OrderType.BID;
		    		else
		    			type = OrderType.ASK;
				// Numbers arrive as JSON strings. A missing key or non-numeric text throws here
				// and falls into the catch below, which discards every row already parsed.
				double price = Double.parseDouble(respObj.getString("price"));
	    			double amount = Double.parseDouble(respObj.getString("units_traded"));
	    			double volume = Double.parseDouble(respObj.getString("total"));
				
				TradeData tradeData = new TradeData(type, timeString, price, amount, volume);	
				tradeDatasList.add(tradeData);
			}
		} catch (Exception e){
			// A failure is only printed, including a cast failure on an array element that is not
			// an object. The caller receives null rather than a partial list.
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
			// A missing "data", "bids" or "asks" key throws, and the method then returns null.
			JSONArray bidArr = new JSONObject(response).getJSONObject("data").getJSONArray("bids");
			JSONArray askArr = new JSONObject(response).getJSONObject("data").getJSONArray("asks");

			for (int i=0; i<bidArr.length(); i++) {
				JSONObject obObj = (JSONObject) bidArr.get(i);
				OrderType orderType = OrderType.BID;
				double price = Double.parseDouble(obObj.getString("price"));
				double volume = Double.parseDouble(obObj.getString("quantity"));
				
				bidList.add(new OrderBookData(orderType, price, volume));
			}
			
			for (int i=0; i<askArr.length(); i++) {
				JSONObject obObj = (JSONObject) askArr.get(i);
				OrderType orderType = OrderType.ASK;
				double price = Double.parseDouble(obObj.getString("price"));
				double volume = Double.parseDouble(obObj.getString("quantity"));
				
				askList.add(new OrderBookData(orderType, price, volume));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		// The comparator returns 1 when a is cheaper, so asks and bids both end up highest price
		// first. Collections.sort is stable, so levels with equal prices keep their response
		// order. For example, asks at 101, 103 and 102 become 103, 102, 101.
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
		
		// The constructor takes the bid list first and the ask list second.
		OrderBookDataSet obDatasList = new OrderBookDataSet(bidList, askList);
		
		return obDatasList;
	}

}

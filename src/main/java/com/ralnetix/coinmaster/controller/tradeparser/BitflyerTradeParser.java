/*
 * Converts Bitflyer replies to trade and order book models. makeTradeData reads an array of
 * execution objects, parses exec_date with a pattern that stops at whole seconds, reformats it as
 * HH:mm:ss, and maps side BUY to BID and anything else to ASK. makeOrderBookData reads bids and
 * asks arrays of objects holding price and size, keeps their sides as given, and sorts each by
 * descending price. A null reply or any parse failure yields null.
 */
package com.ralnetix.coinmaster.controller.tradeparser;

import com.ralnetix.coinmaster.model.GlobalVar;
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

public class BitflyerTradeParser implements ITradeParser {

    @Override
    public List<TradeData> makeTradeData(String currency, String response) {
        if (response == null) {
            return null;
        }

        List<TradeData> tradeData = new ArrayList<TradeData>();

        try {
            JSONArray completeOrdersData = new JSONArray(response);
            for (int i = 0; i < completeOrdersData.length(); i++) {
                // Time

                JSONObject data = (JSONObject) completeOrdersData.get(i);

                String dateString = data.getString("exec_date");

                // SimpleDateFormat.parse reads only as much text as the pattern needs, so anything
                // after the seconds is ignored; the string is interpreted and then reformatted in
                // the same default time zone, which normally leaves the clock digits as they
                // appeared in exec_date.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateString);
                SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
                String time = sf.format(date);

                // OrderType
                String sideString = data.getString("side");

                GlobalVar.OrderType orderType;

                // Comparison is exact and case-sensitive, so "buy" or an empty side string is
                // treated as ASK.
                if (sideString.equals("BUY")) {
                    orderType = GlobalVar.OrderType.BID;
                } else {
                    orderType = GlobalVar.OrderType.ASK;
                }
                double price = Double.parseDouble(data.getString("price"));
                // The total passed on is price times size, e.g. 2.0 at 500.0 gives 1000.0.
                double amount = Double.parseDouble(data.getString("size"));

                tradeData.add(new TradeData(orderType, time, price, amount, price * amount));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return tradeData;
    }

    @Override
    public OrderBookDataSet makeOrderBookData(String currency, String response) {
        if (response == null) {
            return null;
        }

        List<OrderBookData> ask = new ArrayList<OrderBookData>();
        List<OrderBookData> bid = new ArrayList<OrderBookData>();

        try {
            JSONObject allOrdersData = new JSONObject(response);
            JSONArray bidJSONArray = allOrdersData.getJSONArray("bids");
            JSONArray askJSONArray = allOrdersData.getJSONArray("asks");

            for (int i = 0; i < bidJSONArray.length(); i++) {
                // getJSONObject here and the cast in the ask loop below both throw on a non-object
                // element, which the catch turns into null.
                JSONObject data = bidJSONArray.getJSONObject(i);

                GlobalVar.OrderType orderType;

                orderType = GlobalVar.OrderType.BID;

                double price = Double.parseDouble(data.getString("price"));
                double amount = Double.parseDouble(data.getString("size"));

                bid.add(new OrderBookData(orderType, price, amount));
            }

            for (int i = 0; i < askJSONArray.length(); i++) {
                JSONObject data = (JSONObject) askJSONArray.get(i);

                GlobalVar.OrderType orderType;

                orderType = GlobalVar.OrderType.ASK;

                double price = Double.parseDouble(data.getString("price"));
                double amount = Double.parseDouble(data.getString("size"));

                ask.add(new OrderBookData(orderType, price, amount));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Both sides use the same descending-by-price order: prices 10, 12, 11 are returned as 12,
        // 11, 10.
        Collections.sort(ask, new Comparator<OrderBookData>() {

            @Override
            public int compare(OrderBookData o1, OrderBookData o2) {
                if (o1.getPrice() < o2.getPrice()) {
                    return 1;
                } else if (o1.getPrice() > o2.getPrice()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        Collections.sort(bid, new Comparator<OrderBookData>() {

            @Override
            public int compare(OrderBookData o1, OrderBookData o2) {
                if (o1.getPrice() < o2.getPrice()) {
                    return 1;
                } else if (o1.getPrice() > o2.getPrice()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // OrderBookDataSet takes bids first, then asks.
        return new OrderBookDataSet(bid, ask);
    }
}

/*
 * Converts Binance replies into trade and order book models. makeTradeData walks a JSON array of
 * executed trades from last to first, so the returned list reverses the response order, and each
 * trade becomes a TradeData with its time reduced to HH:mm:ss. makeOrderBookData reads the bids
 * and asks arrays of [price, quantity] pairs and returns both sides sorted by descending price.
 * Either method returns null when the reply is null or any element fails to parse.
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

public class BinanceTradeParser implements ITradeParser {

    @Override
    public List<TradeData> makeTradeData(String currency, String response) {
        if (response == null) {
            return null;
        }

        List<TradeData> tradeData = new ArrayList<TradeData>();

        try {
            JSONArray completeOrdersData = new JSONArray(response);

            // Counting down from length - 1: for a three-element reply, elements 2, 1, 0 are added
            // in that order.
            for (int i = completeOrdersData.length() - 1; i >= 0; i--) {
                JSONObject data = (JSONObject) completeOrdersData.get(i);

                // time is epoch milliseconds. Only HH:mm:ss in the default time zone is kept, and
                // the date is dropped.
                String dateString = data.getString("time");
                Date date = new Date(Long.parseLong(dateString));
                SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
                String time = sf.format(date);

                // Quantity is read as text and parsed; the total passed on is price times
                // quantity, e.g. 0.5 at 40000.0 gives 20000.0.
                double amount = Double.parseDouble(data.getString("qty"));

                // A true isBuyerMaker is recorded as ASK and false as BID.
                GlobalVar.OrderType orderType = (data.getBoolean("isBuyerMaker")) ? GlobalVar.OrderType.ASK
                        : GlobalVar.OrderType.BID;
                double price = Double.parseDouble(data.getString("price"));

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
            JSONArray bidOrders = allOrdersData.getJSONArray("bids");
            JSONArray askOrders = allOrdersData.getJSONArray("asks");

            for (int i = 0; i < bidOrders.length(); i++) {
                JSONArray bidOrder = (JSONArray) bidOrders.get(i);

                if (bidOrder != null) {
                    // Index 0 is the price and index 1 the quantity, both given as strings.
                    double price = Double.parseDouble(bidOrder.getString(0));
                    double volume = Double.parseDouble(bidOrder.getString(1));

                    GlobalVar.OrderType type = GlobalVar.OrderType.BID;
                    bid.add(new OrderBookData(type, price, volume));
                }
            }

            // Each side is read to its own length; the two may differ.
            for (int i = 0; i < askOrders.length(); i++) {
                JSONArray askOrder = (JSONArray) askOrders.get(i);

                if (askOrder != null) {

                    double price = Double.parseDouble(askOrder.getString(0));
                    double volume = Double.parseDouble(askOrder.getString(1));

                    GlobalVar.OrderType type = GlobalVar.OrderType.ASK;
                    ask.add(new OrderBookData(type, price, volume));
                }

            }

        } catch (Exception e) {
            // A failure partway through discards whatever entries were already collected on either
            // side.
            e.printStackTrace();
            return null;
        }

        // Both comparators put the higher price first, so asks and bids alike end up descending;
        // e.g. prices 101, 103, 102 become 103, 102, 101. Equal prices compare as 0 and keep their
        // relative order because Collections.sort is stable.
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

        // The set is built with bids first and asks second.
        return new OrderBookDataSet(bid, ask);
    }

}

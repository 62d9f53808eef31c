/*
 * Parses Bitfinex replies made of nested arrays. makeTradeData reads each trade as an array with a
 * millisecond timestamp at index 1, a signed amount at index 2 and a price at index 3, and the
 * sign of the amount decides the side. makeOrderBookData reads each entry as price at index 0 and
 * signed amount at index 2, splitting positive and negative amounts into bids and asks, then sorts
 * both sides by descending price. Null is returned for a null reply or any parse failure.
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

public class BitfinexTradeParser implements ITradeParser {

    @Override
    public List<TradeData> makeTradeData(String currency, String response) {
        if (response == null) {
            return null;
        }

        List<TradeData> tradeData = new ArrayList<TradeData>();

        try {
            JSONArray completeOrdersData = new JSONArray(response);

            // Trades are kept in response order, unlike the Binance parser, which reverses them.
            for (int i = 0; i < completeOrdersData.length(); i++) {
                JSONArray data = (JSONArray) completeOrdersData.get(i);

                String dateString = data.getString(1);
                // The timestamp is shifted forward by 9 * 60 * 60 * 1000 = 32,400,000 ms before
                // formatting, and the format then applies the default time zone, so the shown time
                // is the default-zone time plus nine hours.
                Date date = new Date(Long.parseLong(dateString) + (9 * 60 * 60 * 1000));// 9시간
                SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
                String time = sf.format(date);

                double amount = Double.parseDouble(data.getString(2));
                GlobalVar.OrderType orderType;

                // A negative amount is recorded as ASK with its magnitude; e.g. -0.25 becomes ASK
                // 0.25, while 0.25 stays BID 0.25.
                if (amount < 0) {
                    amount *= (-1);
                    orderType = GlobalVar.OrderType.ASK;
                } else {
                    orderType = GlobalVar.OrderType.BID;
                }
                double price = Double.parseDouble(data.getString(3));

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
            JSONArray allOrdersData = new JSONArray(response);

            for (int i = 0; i < allOrdersData.length(); i++) {
                JSONArray data = (JSONArray) allOrdersData.get(i);

                OrderBookData orderBookData;

                double price = Double.parseDouble(data.getString(0));
                double volume = Double.parseDouble(data.getString(2));

                // Zero volume counts as a bid; a negative volume is flipped positive and filed as
                // an ask, e.g. -1.5 becomes an ask of 1.5.
                if (volume >= 0.0) {
                    GlobalVar.OrderType type = GlobalVar.OrderType.BID;
                    orderBookData = new OrderBookData(type, price, volume);
                    bid.add(orderBookData);
                } else {
                    GlobalVar.OrderType type = GlobalVar.OrderType.ASK;
                    orderBookData = new OrderBookData(type, price, volume * (-1));
                    ask.add(orderBookData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Both lists are sorted highest price first by identical comparators.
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

        return new OrderBookDataSet(bid, ask);
    }
}

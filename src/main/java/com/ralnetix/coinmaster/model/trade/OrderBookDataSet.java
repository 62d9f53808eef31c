/*
 * Pairs an order book's bid and ask lists. The lists are stored as passed, not copied, so later
 * changes to them show through the getters.
 */
package com.ralnetix.coinmaster.model.trade;

import java.util.List;

public class OrderBookDataSet {
    public OrderBookDataSet(List<OrderBookData> bids, List<OrderBookData> asks) {
        this.bids = bids;
        this.asks = asks;
    }

    public List<OrderBookData> getBids() {
        return bids;
    }

    public List<OrderBookData> getAsks() {
        return asks;
    }

    List<OrderBookData> bids;
    List<OrderBookData> asks;
}

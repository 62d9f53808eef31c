/*
 * Holds one order-book level: an order type from GlobalVar, a price and a quantity. Only the type
 * can be changed after construction, because price and quantity have getters alone.
 */
package com.ralnetix.coinmaster.model.trade;

import com.ralnetix.coinmaster.model.GlobalVar;

public class OrderBookData {
    GlobalVar.OrderType type;

    public OrderBookData(GlobalVar.OrderType type, double price, double qty) {
        this.type = type;
        this.price = price;
        this.qty = qty;
    }

    public GlobalVar.OrderType getType() {
        return type;
    }

    public void setType(GlobalVar.OrderType type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    double price;

    double qty;

    public double getQty() {
        return qty;
    }
}

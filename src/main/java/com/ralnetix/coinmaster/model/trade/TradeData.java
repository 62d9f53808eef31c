/*
 * Holds one executed trade: order type, time as text, price, quantity and total. All values are
 * fixed at construction, and total is stored as given rather than computed from price and
 * quantity.
 */
package com.ralnetix.coinmaster.model.trade;

import com.ralnetix.coinmaster.model.GlobalVar;

public class TradeData {
    GlobalVar.OrderType type;

    public TradeData(GlobalVar.OrderType type, String time, double price, double qty, double total) {
        this.type = type;
        this.time = time;
        this.price = price;
        this.qty = qty;
        this.total = total;
    }

    public String getTime() {
        return time;
    }

    String time;

    public GlobalVar.OrderType getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public double getQty() {
        return qty;
    }

    public double getTotal() {
        return total;
    }

    double price;
    double qty;
    double total;
}

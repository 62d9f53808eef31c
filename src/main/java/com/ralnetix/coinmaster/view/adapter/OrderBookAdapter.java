/*
 * Lists an order book as one column: every ask first, then every bid, each row showing a formatted
 * price and quantity. setItems holds the data set's two lists, and getItemViewType, getItem and
 * getItemCount all split positions at asks.size(), so the three must stay in step. setCurrency and
 * setHighlightPrice change how later binds format prices and which price gets a border.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.trade.OrderBookData;
import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class OrderBookAdapter extends RecyclerView.Adapter<OrderBookAdapter.ViewHolder> {

    Context mContext;
    /**
     * These are the lists from the last setItems call, held by reference and not copied; both are
     * null until then.
     */
    List<OrderBookData> asks;
    List<OrderBookData> bids;
    String mCurrency;
    private final int VIEW_BID = 1;
    private final int VIEW_ASK = 2;

    /**
     * The row whose price equals this value exactly, as a double, gets a border; the value is 0
     * until setHighlightPrice is called.
     */
    double highlightPrice = 0;

    public OrderBookAdapter(Context context) {
        this.mContext = context;
    }


    public void setItems(OrderBookDataSet data) {
        // A null data set is ignored, and the previous lists stay in place.
        if (data == null) return;

        this.asks = data.getAsks();
        this.bids = data.getBids();
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View body;
        public TextView price;
        public TextView qty;

        public ViewHolder(View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.item_body);
            price = itemView.findViewById(R.id.price_text);
            qty = itemView.findViewById(R.id.qty_text);
        }
    }

    @Override
    public OrderBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_ASK) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_orderbook_ask_item, parent, false);
        } else if (viewType == VIEW_BID) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_orderbook_bid_item, parent, false);
        } else {
            // Any other view type falls back to the bid layout.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_orderbook_bid_item, parent, false);
        }

        return new OrderBookAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last ask are bids: with 5 asks, positions 0 to 4 are asks and 5
        // onward are bids. getItemCount is 0 while either list is null, so this only runs after
        // setItems.
        if (position > asks.size() - 1) {
            return VIEW_BID;
        } else {
            return VIEW_ASK;
        }
    }

    private OrderBookData getItem(int position) {
        if (position > asks.size() - 1) {
            // Subtracting the ask count indexes the bids, so with 5 asks, position 7 reads
            // bids.get(2).
            int index = position - asks.size();
            return bids.get(index);
        } else {
            return asks.get(position);
        }
    }

    @Override
    public void onBindViewHolder(OrderBookAdapter.ViewHolder holder, final int position) {
        final OrderBookData data = getItem(position);

        if (data != null) {
            // Both formats are chosen from the currency and the row's own price, so rows can
            // differ in their number of decimals.
            String displayFormat = GlobalVar.getDisplayFormat(mCurrency, data.getPrice());
            DecimalFormat decimalFormat = GlobalVar.getQtyFormat(mCurrency, data.getPrice());

            if (mContext != null) {
                // Every bind either sets or clears the background, so a reused row never keeps the
                // border of a price it no longer shows.
                if (data.getPrice() == highlightPrice) {
                    holder.price.setBackground(mContext.getResources().getDrawable(R.drawable.border_background));
                } else {
                    holder.price.setBackground(null);
                }
            }

            holder.price.setText(String.format(displayFormat, data.getPrice()));
            holder.qty.setText(String.format(decimalFormat.format(data.getQty())));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until both lists are set, so nothing shows before the first setItems.
        if (asks == null || bids == null) {
            return 0;
        }

        return asks.size() + bids.size();
    }

    public void setHighlightPrice(double price) {
        highlightPrice = price;
    }
}

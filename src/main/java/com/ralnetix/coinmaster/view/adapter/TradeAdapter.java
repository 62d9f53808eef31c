/*
 * Shows recent trades as rows of time, price, quantity and total, limited to the first 50 entries.
 * The currency set through setCurrency, together with each trade's price, picks the price format
 * string and the quantity format from GlobalVar for that row. Rows alternate a light grey and a
 * transparent background, and the price is coloured by whether the trade was a bid or an ask.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.trade.TradeData;

import java.text.DecimalFormat;
import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.ViewHolder> {
	Context mContext;
	List<TradeData> datas;
	/**
	 * Read at every bind, so a change affects only rows bound afterwards.
	 */
	String mCurrency;

	public TradeAdapter(Context context) {
		mContext = context;
	}

	public void setItems(List<TradeData> datas) {
		// Keeps the caller's list itself, not a copy, so later changes to that list show up once
		// rows are rebound.
		this.datas = datas;
	}

	public void setCurrency(String currency) {
		mCurrency = currency;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.trade_transaction_item, parent, false);

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		TradeData item = datas.get(position);

		if(item != null ) {
			holder.time.setText(item.getTime());
			String pFormat = GlobalVar.getDisplayFormat(mCurrency, item.getPrice());
			DecimalFormat qFormat = GlobalVar.getQtyFormat(mCurrency, item.getPrice());
			holder.price.setText(String.format(pFormat, item.getPrice()));
			holder.qty.setText(String.format(qFormat.format(item.getQty())));
			holder.total.setText(String.format(pFormat, item.getTotal()));

			// Stripes by position: even rows get whitegray and odd rows transparent. Both cases
			// are set because holders are recycled between positions.
			if(position % 2 == 0) {
				holder.body.setBackgroundColor(mContext.getResources().getColor(R.color.whitegray));
			} else {
				holder.body.setBackgroundColor(Color.TRANSPARENT);
			}

			GlobalVar.OrderType type = item.getType();
			// BID prices use the increase colour and ASK prices the decrease colour; any other
			// type is shown in black.
			if(type.equals(GlobalVar.OrderType.BID)) {
				holder.price.setTextColor(mContext.getResources().getColor(R.color.increase));
			} else if(type.equals(GlobalVar.OrderType.ASK)) {
				holder.price.setTextColor(mContext.getResources().getColor(R.color.decrease));
			} else {
				holder.price.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	public int getItemCount() {
		if(datas != null) {
			// With 120 trades only positions 0 to 49 are shown; before any list is set the count
			// is 0.
			if(datas.size() > 50) {
				return 50;
			}
			return datas.size();
		}

		return 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public View body;
		public TextView time;
		public TextView price;
		public TextView qty;
		public TextView total;

		public ViewHolder(View v) {
			super(v);
			body = v.findViewById(R.id.item_body);
			time = v.findViewById(R.id.time_text);
			price = v.findViewById(R.id.price_text);
			qty = v.findViewById(R.id.qty_text);
			total = v.findViewById(R.id.total_text);
		}
	}
}

/*
 * Shows a list of coins sorted by rank, each row with symbol, name, rank, price in the current
 * base currency, 24-hour change, icon and an optional sparkline chart. setItems copies the given
 * map and list into the adapter's own collections and sorts the list, and onBindViewHolder reads
 * that list by position. The base currency is read from the GlobalEngine singleton at each bind,
 * so rows bound later use whatever currency is set by then. Tapping a row asks the hosting
 * MainActivity to open the coin detail page for that coin's id.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.GlobalEngine;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.global.CoinData;
import com.ralnetix.coinmaster.model.global.CoinInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarAdapter extends RecyclerView.Adapter<StarAdapter.ViewHolder> {
	Context mContext;
	Map<String, CoinInfo> infos;
	List<CoinData> datas;

	public StarAdapter(Context context) {
		mContext = context;
		infos = new HashMap<>();
		datas = new ArrayList<>();
	}

	/**
	 * Replaces the previous contents rather than appending to them, and copies the entries, so
	 * later changes to the caller's map or list don't reach the adapter. No notify call is made
	 * here, so redrawing the list is left to the caller.
	 */
	public synchronized void setItems(Map<String, CoinInfo> infos, List<CoinData> datas) {
		this.infos.clear();
		this.datas.clear();
		this.infos.putAll(infos);
		this.datas.addAll(datas);

		// Sorts by numeric rank, so rank 2 comes before 10, where a string sort would put "10"
		// first. A rank that is not an integer makes parseInt throw. Equal ranks compare equal and
		// keep their order; null entries go last.
		Collections.sort(this.datas, new Comparator<CoinData>() {
			@Override
			public int compare(CoinData src, CoinData dest) {
				if(src != null && dest != null) {
					return Integer.compare(Integer.parseInt(src.getRank()), Integer.parseInt(dest.getRank()));

				} else {
					return src == null ? (dest == null ? 0 : 1) : -1;
				}
			}
		});
	}

	private GlobalVar.BASE_CURRENCY getBaseCurrency() {
		return GlobalEngine.getInstance().getBaseCurrency();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.coin_item, parent, false);

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CoinData coinData = datas.get(position);
		if(coinData != null) {
			final String id = coinData.getId();
			String symbol = coinData.getSymbol();
			String name = coinData.getName();
			String rank = coinData.getRank();
			String price = coinData.getPrice();
			String change24h = coinData.getChange24h();
			String imageUrl = coinData.getImageUrl();
			LineData lineData = coinData.getSparkline();

			holder.symbol.setText(symbol);
			holder.name.setText(name);
			holder.rank.setText(rank);

			// A missing, "null" or "---" price becomes 0, so that coin shows a formatted zero
			// price instead of throwing; any other non-numeric text still makes parseDouble throw.
			double dprice = (price != null && !price.equals("null") && !price.equals("---")) ? Double.parseDouble(price) : 0.0f;

			String display = GlobalVar.getPriceString(dprice, getBaseCurrency());

			// Same rule as the price; the value is shown with two decimals, so "-1.236" becomes
			// "-1.24 %" and "---" becomes "0.00 %".
			double dchange24h = (change24h != null && !change24h.equals("null") && !change24h.equals("---")) ? Double.parseDouble(change24h) : 0.0f;

			holder.price.setText(display + " " + getBaseCurrency().getCurrencyDisplayName());
			holder.change24h.setText(String.format("%.2f", dchange24h) + " %");


			// Only a strictly negative change gets the decrease colour, so zero counts as an
			// increase. Both branches set a colour so a recycled holder doesn't keep the previous
			// row's colour.
			if(dchange24h < 0) {
				holder.change24h.setTextColor(mContext.getResources().getColor(R.color.decrease));
			} else {
				holder.change24h.setTextColor(mContext.getResources().getColor(R.color.increase));
			}


			// Glide loads the URL asynchronously and ties the request to this ImageView, so a
			// later load into the same recycled view replaces the earlier one.
			Glide.with(holder.icon.getContext())
					.load(imageUrl)
					.into(holder.icon);

			// With no sparkline the chart is cleared, so a recycled holder doesn't keep what it
			// showed for its previous coin.
			if(lineData != null) {
				// The chart styling is applied again on every bind that has data, before the data
				// is set.
				holder.initGraph();
				holder.graph.setData(coinData.getSparkline());
			} else {
				holder.graph.setData(null);
			}

			// The id is captured as a final local so the listener opens the coin this holder was
			// last bound to; each bind replaces the listener. mContext is cast to MainActivity
			// without a check, so the adapter must be created with a MainActivity context.
			holder.body.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mContext != null) {
						Bundle args = new Bundle();
						args.putString("id", id);
						((MainActivity)mContext).setPage(MainActivity.PAGE.COIN_DETAIL, args);
					}
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		// Counts every entry, null ones included; onBindViewHolder leaves a null entry's row
		// unchanged.
		return datas.size();
	}

	/**
	 * An inner, non-static class, so initGraph can read the adapter's mContext.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		View body;
		TextView symbol;
		TextView name;
		TextView rank;
		TextView price;
		TextView change24h;
		ImageView icon;
		LineChart graph;
		TextView cap;
		TextView dominance;

		public ViewHolder(View v) {
			super(v);
			body = v.findViewById(R.id.coin_body);
			symbol = v.findViewById(R.id.coin_symbol);
			name = v.findViewById(R.id.coin_name);
			rank = v.findViewById(R.id.coin_rank);
			price = v.findViewById(R.id.coin_price);
			change24h = v.findViewById(R.id.coin_change24h);
			icon = v.findViewById(R.id.coin_icon);
			graph = v.findViewById(R.id.coin_graph);
			cap = v.findViewById(R.id.coin_market_cap);
			dominance = v.findViewById(R.id.bitcoin_percent);
		}

		/**
		 * Turns the chart into a bare sparkline: no description, axes, legend, borders, grid,
		 * value labels or margins, and no touch, zoom or scaling. Auto-scaling fits the Y range to
		 * the visible points, and the no-data text is the loading string in black.
		 */
		public void initGraph() {
			graph.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			graph.getDescription().setEnabled(false);
			graph.setMaxVisibleValueCount(0);
			graph.setNoDataText(CoinApplication.getContext().getResources().getString(R.string.loading));
			graph.setNoDataTextColor(Color.BLACK);
			graph.setPinchZoom(false);
			graph.setTouchEnabled(false);
			graph.setDoubleTapToZoomEnabled(false);
			graph.setScaleYEnabled(false);
			graph.setDrawBorders(false);
			graph.setScaleXEnabled(false);
			graph.setAutoScaleMinMaxEnabled(true);
			graph.setDrawGridBackground(false);

			graph.setMinOffset(0.0f);
			graph.setExtraBottomOffset(0.0f);
			graph.setExtraRightOffset(0.0f);

			graph.getXAxis().setEnabled(false);
			graph.getAxisLeft().setEnabled(false);
			graph.getAxisRight().setEnabled(false);
			graph.getLegend().setEnabled(false);
		}

	}
}

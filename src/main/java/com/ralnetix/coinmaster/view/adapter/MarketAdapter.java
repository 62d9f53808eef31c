/*
 * Drives the market list: a summary header, one row per coin and a trailing attribution row.
 * setItems swaps in the coin list, and getItemCount and getItemViewType lay positions out as the
 * header at 0, coins at 1 to n and the attribution row at n+1. Binding reads shared state from the
 * GlobalEngine singleton (base currency, global totals and the fear-greed score) and the coin's
 * own fields, and formats them for the base currency. Taps move the hosting MainActivity to
 * another page or open a web page.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.ralnetix.coinmaster.model.global.GlobalData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {
    private static final String CHECK_GLOBAL_DOMINANCE = "CHECK_GLOBAL_DOMINANCE";
    private static final int HEADER = 0;
    private static final int RECORD = 1;
    /**
     * POWERED marks the single row after the last coin.
     */
    private static final int POWERED = 2;

    Context mContext;
    Map<String, CoinInfo> infos;
    List<CoinData> datas;

    public MarketAdapter(Context context) {
        this.mContext = context;
        infos = new HashMap<>();
        datas = new ArrayList<>();
    }


    /**
     * Clears both collections and then copies the new contents in, under the adapter's lock; the
     * RecyclerView isn't told, so the caller must notify it.
     */
    public synchronized void setItems(Map<String, CoinInfo> infoMap, List<CoinData> coinList) {
        infos.clear();
        datas.clear();
        infos.putAll(infoMap);
        datas.addAll(coinList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View body;
        TextView symbol;
        TextView name;
        TextView rank;
        TextView price;
        TextView change24h;
        ImageView icon;
        LineChart graph;
        View touchGuide;

        View dominanceButton;
        TextView cap;
        TextView dominance;
        TextView fearGreed;

        public ViewHolder(View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.coin_body);
            symbol = itemView.findViewById(R.id.coin_symbol);
            name = itemView.findViewById(R.id.coin_name);
            rank = itemView.findViewById(R.id.coin_rank);
            price = itemView.findViewById(R.id.coin_price);
            change24h = itemView.findViewById(R.id.coin_change24h);
            icon = itemView.findViewById(R.id.coin_icon);
            graph = itemView.findViewById(R.id.coin_graph);

            dominanceButton = itemView.findViewById(R.id.dominance_button);
            cap = itemView.findViewById(R.id.coin_market_cap);
            dominance = itemView.findViewById(R.id.bitcoin_percent);
            fearGreed = itemView.findViewById(R.id.fear_greed_point);

            touchGuide = itemView.findViewById(R.id.touch);
        }

        /**
         * Strips the chart down to a bare line: no description, borders, grid background, axes or
         * legend, and no extra offsets around the plot. Touch, pinch, double-tap and axis scaling
         * are all turned off.
         */
        public void initGraph() {
            graph.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            graph.getDescription().setEnabled(false);

            graph.setMaxVisibleValueCount(0);


            // This text shows while the chart has no data, which includes after a bind clears it
            // with setData(null).
            graph.setNoDataText(CoinApplication.getContext().getResources().getString(R.string.loading));
            graph.setNoDataTextColor(Color.BLACK);

            graph.setPinchZoom(false);

            graph.setTouchEnabled(false);
            graph.setDoubleTapToZoomEnabled(false);

            graph.setScaleYEnabled(false);
            graph.setDrawBorders(false);
            graph.setScaleXEnabled(false);
            // Auto-scaling fits the Y range to the points in view, so small price swings still
            // fill the chart's height.
            graph.setAutoScaleMinMaxEnabled(true);

            graph.setDrawGridBackground(false);
            graph.setMinOffset(0f);
            graph.setExtraBottomOffset(0f);
            graph.setExtraRightOffset(0f);

            graph.getXAxis().setEnabled(false);
            graph.getAxisLeft().setEnabled(false);
            graph.getAxisRight().setEnabled(false);
            graph.getLegend().setEnabled(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_header_item, parent, false);
        } else if (viewType == RECORD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_item, parent, false);
        } else if (viewType == POWERED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powered_item, parent, false);
        }

        return new ViewHolder(view);
    }

    /**
     * Read fresh on each call, so a change of base currency shows up on the next bind of every
     * row.
     */
    private GlobalVar.BASE_CURRENCY getBaseCurrency() {
        return GlobalEngine.getInstance().getBaseCurrency();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == HEADER) {
            // Assumes mContext is a MainActivity; the dominance button switches it to the
            // DOMINANCE page with no arguments.
            holder.dominanceButton.setOnClickListener(view -> ((MainActivity) mContext).setPage(MainActivity.PAGE.DOMINANCE, null));
            // Without global data, the header's texts are left as they were.
            GlobalData globalData = GlobalEngine.getInstance().getGlobalData();

            if (globalData != null) {
                // With BTC or ETH as base currency, the total cap is shown in USD instead, and
                // only when the USD figure is non-zero. Other bases show getCoinMarketCap with the
                // base's display name. "%,.0f" groups thousands and rounds to a whole number, so
                // 1234567.8 becomes "1,234,568".
                if (getBaseCurrency().equals(GlobalVar.BASE_CURRENCY.BTC)
                        || getBaseCurrency().equals(GlobalVar.BASE_CURRENCY.ETH)) {
                    if (globalData.getCoinMarketCapUsd() != 0) {
                        holder.cap.setText(String.format("%,.0f", globalData.getCoinMarketCapUsd()) + " " + GlobalVar.BASE_CURRENCY.USD
                                .getCurrencyDisplayName());
                    }
                } else {
                    String currency = getBaseCurrency().getCurrencyDisplayName();
                    holder.cap.setText(String.format("%,.0f", globalData.getCoinMarketCap()) + " " + currency);
                }

                // A percentage of 0 counts as missing; otherwise it gets two decimals, so 45.678
                // becomes "45.68 %".
                if (globalData.getBitcoinPercent() != 0) {
                    holder.dominance.setText(String.format("%,.2f", globalData.getBitcoinPercent()) + " %");
                }

                final int fearGreedValue = GlobalEngine.getInstance().getFearGreed();

                // A score of -1 means none is available, and the text view keeps whatever it
                // showed before.
                if (fearGreedValue != -1) {
                    String message;
                    int extremeFearMax = 25;
                    int fearMax = 44;
                    int neutralMax = 54;
                    int greedMax = 75;

                    // Each band includes its upper bound: 0–25 extreme fear, 26–44 fear, 45–54
                    // neutral, 55–75 greed, and extreme greed above 75. A score of 50 fails the
                    // first two tests and lands on neutral, shown as the label, then " : 50 ",
                    // then the score word.
                    if (fearGreedValue <= extremeFearMax) {
                        message = mContext.getString(R.string.extream_fear);
                    } else if (fearGreedValue <= fearMax) {
                        message = mContext.getString(R.string.fear);
                    } else if (fearGreedValue <= neutralMax) {
                        message = mContext.getString(R.string.neutral);
                    } else if (fearGreedValue <= greedMax) {
                        message = mContext.getString(R.string.greed);
                    } else {
                        message = mContext.getString(R.string.extrem_greed);
                    }

                    holder.fearGreed.setText(message + " : " + fearGreedValue + " " + mContext.getString(R.string.score));
                }
            }
        } else if (viewType == RECORD) {
            // getItemCount is 1 when the list is empty, so a coin row isn't normally requested
            // then; this returns before indexing into an empty list.
            if (datas.size() == 0) return;

            // Position 1 holds the first coin, so the index is the position minus the header.
            final CoinData data = datas.get(position - 1);
            if (data != null) {
                final String id = data.getId();
                final String symbol = data.getSymbol();
                final String name = data.getName();
                final String rank = data.getRank();
                final String price = data.getPrice();
                final String change24h = data.getChange24h();
                final String imageUrl = data.getImageUrl();
                final LineData graph = data.getSparkline();
                holder.symbol.setText(symbol);
                holder.name.setText(name);
                holder.rank.setText(rank);

                // The literal strings "null" and "---" count as no price and become 0; any other
                // text goes to Double.parseDouble, which throws NumberFormatException if it isn't
                // a number.
                final double parsedPrice = (price != null && !price.equals("null") && !price.equals("---")) ? Double.parseDouble(price) : 0d;
                holder.price.setText(GlobalVar.getPriceString(parsedPrice, getBaseCurrency()) + " " + getBaseCurrency().getCurrencyDisplayName());

                final double parsedChange = (change24h != null && !change24h.equals("null") && !change24h.equals("---")) ? Double
                        .parseDouble(change24h) : 0d;
                // The change shows with two decimals, so "-1.234" becomes "-1.23 %". Negative
                // values get the decrease color, and zero or positive values get the increase
                // color.
                holder.change24h.setText(String.format("%.2f", parsedChange) + " %");
                if (parsedChange < 0) {
                    holder.change24h.setTextColor(mContext.getResources().getColor(R.color.decrease));
                } else {
                    holder.change24h.setTextColor(mContext.getResources().getColor(R.color.increase));
                }

                // Glide loads the icon into the reused ImageView and ties the request to that
                // view's context.
                Glide.with(holder.icon.getContext()).load(imageUrl).into((holder.icon));

                // initGraph runs before setData on each bind. Without sparkline data, the chart is
                // cleared, so a reused row doesn't keep the previous coin's line.
                if (graph != null) {
                    holder.initGraph();
                    holder.graph.setData(data.getSparkline());

                } else {
                    holder.graph.setData(null);
                }

                // Assumes mContext is a MainActivity; the tap opens COIN_DETAIL with the coin's id
                // under the "id" key.
                holder.body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mContext != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            ((MainActivity) mContext).setPage(MainActivity.PAGE.COIN_DETAIL, bundle);
                        }
                    }
                });
            }
        } else if (viewType == POWERED) {
            // The attribution row opens the fixed URL in whatever app handles ACTION_VIEW for
            // https.
            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.coingecko.com"));
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The rows are the header, each coin and the attribution row, so 10 coins give 12. An
        // empty list gives only the header, without the attribution row.
        if (datas != null && datas.size() > 0) {
            // header, coins, powered
            return datas.size() + 2;
        }

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else if (position == datas.size() + 1) {
            return POWERED;
        } else {
            return RECORD;
        }
    }

}

/*
 * Shows coin search results as one row per CoinInfo, with no header, so position i shows
 * datas.get(i). setItems refills the list in place. Tapping a row hides the soft keyboard and
 * tells the hosting MainActivity to open that coin's detail page.
 */
package com.ralnetix.coinmaster.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.model.global.CoinInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    Context mContext;
    List<CoinInfo> datas;

    public SearchAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    /**
     * Clears and refills the same list; the RecyclerView is not notified here, so the caller must
     * do it.
     */
    public void setItems(List<CoinInfo> list) {
        datas.clear();
        datas.addAll(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View body;
        TextView symbol;
        TextView name;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.coin_body);
            symbol = itemView.findViewById(R.id.coin_symbol);
            name = itemView.findViewById(R.id.coin_name);
            icon = itemView.findViewById(R.id.coin_icon);
        }
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, since there is only one view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);

        return new SearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int position) {

        final CoinInfo data = datas.get(position);
        if (data != null) {
            final String id = data.getCoinId();
            final String symbol = data.getSymbol();
            final String name = data.getCoinName();

            holder.symbol.setText(symbol);
            holder.name.setText(name);

            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext != null) {
                        // The context is cast to Activity, and the window token of its focused
                        // view is used. If no view has focus or the cast fails, the exception is
                        // caught and printed, and navigation still goes ahead.
                        try {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager
                                    .HIDE_NOT_ALWAYS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Assumes mContext is a MainActivity; the coin's id goes to COIN_DETAIL
                        // under the "id" key, the same way the market list passes it.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        ((MainActivity) mContext).setPage(MainActivity.PAGE.COIN_DETAIL, bundle);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per result, so an empty list shows nothing.
        return datas.size();
    }

}

/*
 * Lets the user search the app-wide coin map by name or symbol and shows the matches in a list.
 * When the field is empty, a guide text with the total coin count shows instead. onCreateView
 * reads the map from GlobalEngine and wires the back and delete buttons. It also adds a
 * TextWatcher that calls refreshList on every non-empty change. refreshList rebuilds the match
 * list from scratch, sorts it on API 24 and above, and hands it to SearchAdapter. onResume asks
 * for the soft keyboard on the search field.
 */
package com.ralnetix.coinmaster.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.GlobalEngine;
import com.ralnetix.coinmaster.model.global.CoinInfo;
import com.ralnetix.coinmaster.view.adapter.SearchAdapter;
import com.ralnetix.coinmaster.view.custom.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoinSearchFragment extends Fragment {
    
    EditText searchText;
    RecyclerView searchList;
    SearchAdapter mAdapter;
    View mRootView;
    Handler mHandler;
    /**
     * Read once in onCreateView; refreshList scans every entry on each keystroke and returns
     * early, leaving the adapter untouched, if it is null.
     */
    Map<String, CoinInfo> map;
    TextView guideText;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHandler = new Handler();
        map = GlobalEngine.getInstance().getCoinListMap();
        mRootView = inflater.inflate(R.layout.fragment_coin_search, container, false);
        searchText = mRootView.findViewById(R.id.search);
        guideText = mRootView.findViewById(R.id.guide);
        // The guide string's format placeholder receives the number of coins in the map, so a map
        // of 2000 entries puts 2000 into the guide text.
        guideText.setText(String.format(getString(R.string.find_coin_guide), map.size()));
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    try {
                        // getCurrentFocus() can be null when no view has focus; the catch swallows
                        // the resulting exception so the back stack is still popped below.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
        mRootView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with length 0, which hides the list and
                // brings the guide text back.
                searchText.setText("");
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
    
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty query skips filtering entirely; the adapter keeps its previous items
                // but the list is hidden.
                if (charSequence.length() == 0) {
                    searchList.setVisibility(View.GONE);
                    guideText.setVisibility(View.VISIBLE);
                } else {
                    searchList.setVisibility(View.VISIBLE);
                    guideText.setVisibility(View.GONE);
                    refreshList(charSequence);
                }
            }
    
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mAdapter = new SearchAdapter(getActivity());
        searchList = mRootView.findViewById(R.id.search_list);
        searchList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        searchList.setAdapter(mAdapter);
        return mRootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reopens the keyboard for the search
        // field.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchText, 0);
    }
    
    public void refreshList(CharSequence s) {
        // A new list each call, so results from the previous query never carry over.
        List<CoinInfo> coinInfoList = new ArrayList<>();
        if (map == null) {
            return;
        }
        // Case-insensitive substring match on either the coin name or the symbol; the query "eth"
        // keeps "Ethereum" and also "Tether", because "tether" contains "eth".
        for (String key : map.keySet()) {
            CoinInfo coin = map.get(key);
            String coinName = coin.getCoinName();
            String shortName = coin.getSymbol();
            if (coinName.toLowerCase().contains(s.toString().toLowerCase()) ||
                    shortName.toLowerCase().contains(s.toString().toLowerCase())) {
                coinInfoList.add(coin);
            }
        }
        // Below API 24 the list is not sorted and stays in the map's iteration order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The symbol test here is case-sensitive, unlike the filter. Symbols that contain the
            // raw query sort before those that don't. Within each group, shorter symbols come
            // first, then alphabetical order; for query "BT", "BTC" (3) comes before "WBTC" (4).
            coinInfoList.sort((o1, o2) -> {
                if (o1.getSymbol().contains(s) && o2.getSymbol().contains(s)) {
                    if (o1.getSymbol().length() == o2.getSymbol().length()) {
                        return (o1.getSymbol().compareTo(o2.getSymbol()));
                    } else {
                        return (o1.getSymbol().length() - o2.getSymbol().length());
                    }
                } else if (o1.getSymbol().contains(s)) {
                    return -1;
                } else if (o2.getSymbol().contains(s)) {
                    return 1;
                } else {
                    if (o1.getSymbol().length() == o2.getSymbol().length()) {
                        return (o1.getSymbol().compareTo(o2.getSymbol()));
                    } else {
                        return (o1.getSymbol().length() - o2.getSymbol().length());
                    }
                }
            });
        }
        // The adapter's items are replaced wholesale and the whole list is redrawn.
        mAdapter.setItems(coinInfoList);
        mAdapter.notifyDataSetChanged();
    }
    
}

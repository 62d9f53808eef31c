/*
 * Stores coins under their symbols exactly as passed, without changing case, so "xrp" and "XRP"
 * are separate keys; an absent key returns null.
 */
package com.ralnetix.coinmaster.model.company;

import com.ralnetix.coinmaster.model.Coin;

import java.util.HashMap;

public class Poloniex {
    HashMap<String, Coin> coinList = new HashMap<>();

    public Coin getCoin(String symbol){
        if(coinList.containsKey(symbol)) {
            return coinList.get(symbol);
        }
        return null;
    }

    public void addCoin(String symbol, Coin value) {
        coinList.put(symbol, value);
    }
    }

/*
 * Maps upper-cased symbols to coins, so adding "ltc" and then "LTC" replaces the first entry;
 * getCoin returns null for any symbol that was never added.
 */
package com.ralnetix.coinmaster.model.company;

import com.ralnetix.coinmaster.model.Coin;

import java.util.HashMap;

public class Bitfinex {
    HashMap<String, Coin> coinList = new HashMap<>();

    public Coin getCoin(String symbol){
        if(coinList.containsKey(symbol.toUpperCase())) {
            return coinList.get(symbol.toUpperCase());
        }
        return null;
    }

    public void addCoin(String symbol, Coin value) {
        coinList.put(symbol.toUpperCase(), value);
    }

    public void removeCoins(){
        coinList.clear();
    }
}

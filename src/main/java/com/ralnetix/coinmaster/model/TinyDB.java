/*
 * Every getter reads the app-wide default preferences and falls back to a fixed value. Every
 * setter opens an editor, writes one key and applies it, so the new value shows in memory at once
 * and reaches disk in the background.
 */
package com.ralnetix.coinmaster.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Small store over the app's default SharedPreferences; a string list is kept as one string joined
 * with a separator. Missing values read as "", 0, false and an empty list.
 */
public class TinyDB {
    /**
     * The separator placed between list items. An item that itself contains it reads back as
     * several items.
     */
    private static final String DIVIDER = "‚‗‚";

    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        // An empty stored string always yields an empty list. That covers a missing key and a
        // stored empty list, and it also turns a stored one-item list holding "" into an empty
        // list.
        String joined = preferences.getString(key, "");
        if (joined.isEmpty()) {
            return new ArrayList<>();
        }
        // Arrays.asList is fixed in size, so wrapping it gives callers a list they may add to or
        // remove from.
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, DIVIDER)));
    }

    public void putListString(String key, ArrayList<String> list) {
        preferences.edit().putString(key, TextUtils.join(DIVIDER, list)).apply();
    }
}

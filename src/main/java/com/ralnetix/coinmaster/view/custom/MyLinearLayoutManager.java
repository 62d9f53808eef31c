/*
 * Passes only the context on, so the layout is LinearLayoutManager's default: vertical and not
 * reversed.
 */
package com.ralnetix.coinmaster.view.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout the app's lists use.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}

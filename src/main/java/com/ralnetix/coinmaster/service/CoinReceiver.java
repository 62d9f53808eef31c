/*
 * Starts CoinService on every broadcast it receives. The intent's action is not checked, so every
 * matching broadcast triggers the same start.
 */
package com.ralnetix.coinmaster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CoinReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, CoinService.class);
        context.startService(serviceIntent);
    }
}

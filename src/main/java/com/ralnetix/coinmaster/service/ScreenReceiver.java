/*
 * The screen state lives in one static flag that any code can read without an instance. A
 * screen-on broadcast also reaches the service through its static accessor.
 */
package com.ralnetix.coinmaster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at runtime by CoinService for screen on and off. Remembers the last state, and on
 * screen-on asks the running service to refresh the widgets.
 */
public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Starts true, so the screen counts as on until the first screen-off broadcast arrives.
     */
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            wasScreenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            wasScreenOn = true;
            if (CoinService.getService() != null) {
                CoinService.getService().refreshOnScreen();
            }
        }
    }
}

/*
 * Refreshes coin data for home-screen widgets in the background and tells the widgets to redraw.
 * onCreate stores the service as the static instance, creates an Engine and subscribes to it,
 * starts a five-minute timer and registers a screen on/off receiver. onDestroy cancels the timer
 * and unregisters the receiver. Refreshes run only while at least one CoinWidget is placed, and
 * done, received as an Engine listener, sends the widget update broadcast.
 */
package com.ralnetix.coinmaster.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ralnetix.coinmaster.controller.Engine;
import com.ralnetix.coinmaster.widget.CoinWidget;

import java.util.Timer;
import java.util.TimerTask;

public class CoinService extends Service implements Engine.EngineListener {
    /**
     * Set in onCreate and never cleared, so getService returns null before the service is created.
     */
    private static CoinService mService;
    private Timer timer = new Timer();
    private String TAG = "CoinService";
    private ScreenReceiver mScreenStateReceiver;
    /**
     * Starting at zero lets the first refreshOnScreen call pass the one-minute check.
     */
    private long lastWakeTime = 0;
    private Engine mEngine;

    public static CoinService getService(){
        return mService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "service onCreate");
        mService = this;
        mEngine = new Engine();
        mEngine.subscribe(this);
        // periodic refresh every 5 minutes
        timer.scheduleAtFixedRate(new refreshTask(), 0, 60000 * 5);

        mScreenStateReceiver = new ScreenReceiver();
        lastWakeTime = 0;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(mScreenStateReceiver, filter);
    }

    /**
     * Refreshes only if at least 60000 ms have passed since the last accepted call. For example,
     * calls at 0 s and 30 s give one refresh, and a third call at 61 s gives another.
     */
    public void refreshOnScreen(){
        Log.d(TAG, "refresh wake");
        long timeStamp = System.currentTimeMillis();
        long diff = timeStamp - lastWakeTime;
        Log.d(TAG, diff + " = diff");

        if(diff >= (60000)){
            // The timestamp is recorded before the widget check, so a wake with no widgets still
            // starts a new one-minute window.
            lastWakeTime = timeStamp;
            Context appContext = getApplication();
            int ids[] = AppWidgetManager.getInstance(appContext).getAppWidgetIds(new ComponentName(appContext, CoinWidget.class));
            if (ids.length > 0) mEngine.refresh();
        }
    }

    public Engine getEngine() {
        return mEngine;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("CS", "Hello world!");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "service onDestroy");
        timer.cancel();

        this.unregisterReceiver(mScreenStateReceiver);
    }

    /**
     * Binder for clients running in the same process.
     */
    public class LocalBinder extends Binder {
        public CoinService getService() {
            return CoinService.this;
        }
    }

    @Override
    public void done() {
        notifyWidget();
    }

    private void notifyWidget() {
        Context context = getApplication();
        Log.d(TAG, "Widget Done");
        Intent intent = new Intent(this, CoinWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(new ComponentName(context, CoinWidget.class)));
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the Timer's own background thread, so mEngine.refresh is called from that thread
     * rather than the main thread.
     */
    private class refreshTask extends TimerTask {

        public void run() {
            Log.d(TAG, "refresh by timer");
            Context appContext = getApplication();
            int ids[] = AppWidgetManager.getInstance(appContext).getAppWidgetIds(new ComponentName(appContext, CoinWidget.class));

            // Skips the refresh when no widget exists or ScreenReceiver.wasScreenOn is false.
            if (ids.length > 0 && ScreenReceiver.wasScreenOn) {
                Log.d(TAG, "screen refresh");
                mEngine.refresh();
            } else
                Log.d(TAG, "no screen");
        }
    }
}

/*
 * Application subclass that holds process-wide static state (the application context, a USD
 * currency value and an ad timestamp) that other code reads and writes through static accessors.
 * onCreate fills this state and starts Firebase Analytics, FirebaseApp and the charting library's
 * Utils with this application. The static fields live as long as the process, and any value set
 * through a setter replaces the default that onCreate assigned.
 */
package com.ralnetix.coinmaster;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.github.mikephil.charting.utils.Utils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

public class CoinApplication extends MultiDexApplication {

    /**
     * Set in onCreate to the application context, so getContext returns null if it is called
     * before the application is created.
     */
    private static Context mContext;
    /**
     * Starts at 0 in onCreate and changes only through setUsdCurrency.
     */
    private static double usdCurrency;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("Test", "onserviceConnectecd");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("Test", "onserviceDisconnectecd");
        }
    };
    public static double getUsdCurrency() {
        return usdCurrency;
    }

    public static void setUsdCurrency(double usdCurrency) {
        CoinApplication.usdCurrency = usdCurrency;
    }

    public static Context getContext() {
        return mContext;
    }

    private static FirebaseAnalytics sAnalytics;
    private static Tracker sTracker;
    private static FirebaseRemoteConfig mRemoteConfig;

    /**
     * Milliseconds since the epoch. onCreate sets it to the launch time, and setAdDate overwrites
     * it later.
     */
    private static long adDate;

    public static void setAdDate(long adDate) {
        CoinApplication.adDate = adDate;
    }

    public static long getAdDate() {
        return adDate;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();
        usdCurrency = 0;

        sAnalytics = FirebaseAnalytics.getInstance(this);

        adDate = new Date().getTime();
        FirebaseApp.initializeApp(this);
        // The charting library's Utils is given a context here, before any chart in the app is
        // drawn.
        Utils.init(this);
    }

    public void loadConfig() {
    }

    /**
     * Lazily creates one Tracker held in a static field. The method is synchronized on this
     * instance, so concurrent first calls cannot create two trackers.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null){
            sTracker=new Tracker();
        }
        return sTracker;
    }

    synchronized public FirebaseRemoteConfig getConfig(){
        return mRemoteConfig;
    }

    class Tracker {
    }
}

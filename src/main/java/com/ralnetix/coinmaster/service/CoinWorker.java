/*
 * A WorkManager worker whose doWork only logs a refresh request and reports success. Its done
 * callback sends the same widget update broadcast as CoinService, using the application context
 * from CoinApplication.
 */
package com.ralnetix.coinmaster.service;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.controller.Engine;
import com.ralnetix.coinmaster.widget.CoinWidget;

public class CoinWorker extends Worker implements Engine.EngineListener {
    private String TAG = "CoinWorker";

    public CoinWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e(TAG, "REQUEST REFRESH");

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }

    @Override
    public void done() {
        notifyWidget();
    }

    private void notifyWidget(){
        // The context comes from CoinApplication's static accessor, not from the worker's
        // constructor argument.
        Context context = CoinApplication.getContext();
        Log.d(TAG, "Widget Done");
        Intent intent = new Intent(context, CoinWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Every current CoinWidget id is attached, so each placed widget receives the update; with
        // no widgets the array is empty.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                manager.getAppWidgetIds(new ComponentName(context, CoinWidget.class)));
        context.sendBroadcast(intent);
    }
}

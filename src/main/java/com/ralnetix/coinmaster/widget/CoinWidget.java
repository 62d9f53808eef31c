package com.ralnetix.coinmaster.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.service.CoinService;

/**
 * Implementation of App Widget functionality.
 */
public class CoinWidget extends AppWidgetProvider {

	/**
	 * Picks the layout by minimum width: below 125 small, 125 to 139 medium, 140 and up full.
	 */
	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
	                            int appWidgetId) {
		Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

		int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

		int layout = R.layout.coin_widget;

		// For example, a width of 130 gets the medium layout.
		if(minWidth < 125) {
			layout = R.layout.coin_widget_small;
		} else if(minWidth < 140) {
			layout = R.layout.coin_widget_medium;
		}

		RemoteViews views = new RemoteViews(context.getPackageName(), layout);
		String currency = CoinWidgetConfigureActivity.loadCurrencyPref(context, appWidgetId);
		updateView(context, views, currency, appWidgetId);

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	private static void updateView(Context context, RemoteViews views, String currency, int appWidgetId) {
		CoinService.getService();
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

		int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		// This path uses its own threshold and has no medium layout: below 150 small, otherwise
		// full. A width of 130 here gets small.
		int layout = (minWidth < 150) ? R.layout.coin_widget_small : R.layout.coin_widget;

		RemoteViews views = new RemoteViews(context.getPackageName(), layout);
		String currency = CoinWidgetConfigureActivity.loadCurrencyPref(context, appWidgetId);
		updateView(context, views, currency, appWidgetId);

		appWidgetManager.updateAppWidget(appWidgetId, views);

		// The superclass is called only after the new views are pushed.
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// There may be multiple widgets active, so update all of them
		for(int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// When the user deletes the widget, delete the preference associated with it.
		for(int appWidgetId : appWidgetIds) {
			// Removes the saved currency so a later widget given the same id does not inherit it.
			CoinWidgetConfigureActivity.deleteCurrencyPref(context, appWidgetId);
		}
	}

	@Override
	public void onEnabled(Context context) {
		// Enter relevant functionality for when the first widget is created
	}

	@Override
	public void onDisabled(Context context) {
		// Enter relevant functionality for when the last widget is disabled
	}

}

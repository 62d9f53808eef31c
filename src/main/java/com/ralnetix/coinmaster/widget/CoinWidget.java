package com.ralnetix.coinmaster.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.Engine;
import com.ralnetix.coinmaster.model.Coin;
import com.ralnetix.coinmaster.service.CoinReceiver;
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

	/**
	 * Fills the widget from the running service's Engine: the coin's KRW price on Upbit (Bithumb
	 * when Upbit has none), its Binance USD price and the premium of the one over the other. With
	 * no service yet, CoinReceiver starts it, and its first refresh updates the widgets again.
	 */
	private static void updateView(Context context, RemoteViews views, String currency, int appWidgetId) {
		Intent open = new Intent(context, MainActivity.class).putExtra("type", currency);
		views.setOnClickPendingIntent(R.id.open_app, PendingIntent.getActivity(context, appWidgetId, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		views.setTextViewText(R.id.coin_title, currency);
		int icon = context.getResources().getIdentifier("ic_" + currency.toLowerCase() + "_selected", "drawable", context.getPackageName());
		if (icon != 0) views.setImageViewResource(R.id.coin_icon, icon);

		CoinService service = CoinService.getService();
		if (service == null) {
			context.sendBroadcast(new Intent(context, CoinReceiver.class));
			return;
		}
		Engine engine = service.getEngine();
		Coin krw = engine.getUpbit().getCoin("KRW-" + currency);
		if (krw == null) krw = engine.getBitThumb().getCoin(currency);
		Coin usd = engine.getBinance().getCoin(currency + "USDT");
		if (krw != null)
			views.setTextViewText(R.id.now_text, String.format(context.getString(R.string.won_format), (long) krw.getLast()));
		if (usd != null)
			views.setTextViewText(R.id.usd_price_text, String.format("%,.2f ", usd.getLast()) + context.getString(R.string.dollar));
		double usdOnKrw = usd == null ? 0 : usd.getLast() * engine.getUsdCurrency();
		if (krw != null && usdOnKrw != 0)
			views.setTextViewText(R.id.premium_text, String.format("%.2f %%", krw.getLast() / usdOnKrw * 100 - 100));
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);

		int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		// The same thresholds as updateAppWidget, so a width of 130 gets medium on both paths.
		int layout = (minWidth < 125) ? R.layout.coin_widget_small
				: (minWidth < 140) ? R.layout.coin_widget_medium : R.layout.coin_widget;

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

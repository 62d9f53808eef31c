/*
 * Lets the user pick which coin a newly placed home-screen widget tracks, then stores the choice
 * and draws the widget. Each widget's currency is kept in one private SharedPreferences file under
 * the key "appwidget_" plus the widget id; CoinWidget reads it back when it redraws and removes it
 * when the widget is deleted. onCreate first sets a cancelled result, wires one button per coin
 * symbol to addWidget, and then reads the widget id from the launching intent. addWidget saves,
 * redraws, reports success with the id and closes the screen.
 */
package com.ralnetix.coinmaster.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.service.CoinService;

/**
 * The configuration screen for the {@link CoinWidget CoinWidget} AppWidget.
 */
public class CoinWidgetConfigureActivity extends Activity {

	private static final String PREFS_NAME = "com.ralnetix.coinmaster.widget.CoinWidget";
	private static final String PREF_PREFIX_KEY = "appwidget_";

	/**
	 * Stays invalid when the launching intent carries no widget id, which makes onCreate close the
	 * screen.
	 */
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	static void saveCurrencyPref(Context context, int appWidgetId, String currency) {
		// apply writes to disk in the background but updates the in-memory preferences at once, so
		// a load right after this call sees the new value.
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefs.putString(PREF_PREFIX_KEY + appWidgetId, currency);
		prefs.apply();
	}

	// Read the currency saved for this widget; falls back to "BTC" if none is saved.
	static String loadCurrencyPref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String currency = prefs.getString(PREF_PREFIX_KEY + appWidgetId, null);
		if(currency != null) {
			return currency;
		} else {
			return "BTC";
		}
	}

	static void deleteCurrencyPref(Context context, int appWidgetId) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		// Removes only this widget's key; entries for other widgets in the same file stay.
		prefs.remove(PREF_PREFIX_KEY + appWidgetId);
		prefs.apply();
	}

	private void addWidget(String currency) {
		// Saving has to come first because updateAppWidget loads the currency for this id; in the
		// other order a fresh widget would be drawn as BTC.
		saveCurrencyPref(CoinWidgetConfigureActivity.this, mAppWidgetId, currency);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(CoinWidgetConfigureActivity.this);
		CoinWidget.updateAppWidget(CoinWidgetConfigureActivity.this, appWidgetManager, mAppWidgetId);

		// The host expects the widget id back with RESULT_OK; this replaces the cancelled result
		// set in onCreate, so the widget is kept.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);

		CoinService service = CoinService.getService();
		// Only a service that is already running is asked to refresh; when none is running,
		// nothing here starts one.
		if(service != null) {
			service.refreshOnScreen();
		}

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the result to CANCELED.  This will cause the widget host to cancel
		// out of the widget placement if the user presses the back button.
		setResult(RESULT_CANCELED);

		setContentView(R.layout.coin_widget_configure);

		// Each button passes a fixed symbol, and the widget derives its names from it, so "ETH"
		// gives the drawable ic_eth_selected and the market keys "KRW-ETH" and "ETHUSDT".
		findViewById(R.id.add_btc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("BTC");
			}
		});

		findViewById(R.id.add_bch).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("BCH");
			}
		});

		findViewById(R.id.add_btg).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("BTG");
			}
		});

		findViewById(R.id.add_eth).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("ETH");
			}
		});

		findViewById(R.id.add_etc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("ETC");
			}
		});

		findViewById(R.id.add_xrp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("XRP");
			}
		});

		findViewById(R.id.add_ltc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("LTC");
			}
		});

		findViewById(R.id.add_dash).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("DASH");
			}
		});

		findViewById(R.id.add_xmr).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("XMR");
			}
		});

		findViewById(R.id.add_qtum).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("QTUM");
			}
		});

		findViewById(R.id.add_zec).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("ZEC");
			}
		});

		findViewById(R.id.add_iota).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("IOTA");
			}
		});

		findViewById(R.id.add_eos).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("EOS");
			}
		});

		findViewById(R.id.add_ada).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addWidget("ADA");
			}
		});

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if(extras != null) {
			mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// If this activity was started with an intent without an app widget ID, finish with an error.
		if(mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// Finishing while the cancelled result is still set tells the host to drop the widget
			// placement.
			finish();
		}
	}
}

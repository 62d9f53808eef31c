/*
 * Holds typed references to the eight views of the coin_widget layout. inflate builds
 * R.layout.coin_widget and passes the root to bind, which looks up the eight ids in alphabetical
 * order. bind builds a CoinWidgetBinding only when all eight views are present; otherwise it
 * throws a NullPointerException naming the first missing id. Every field is final and set once by
 * the private constructor, and getRoot returns the LinearLayout at the top.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class CoinWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final LinearLayout openApp;

  @NonNull
  public final TextView premiumText;

  /**
   * title holds a RelativeLayout and valueText holds a LinearLayout, not TextViews, so bind needs
   * those classes under those ids or the assignment throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView usdPriceText;

  @NonNull
  public final LinearLayout valueText;

  private CoinWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
      @NonNull TextView coinTitle, @NonNull TextView nowText, @NonNull LinearLayout openApp,
      @NonNull TextView premiumText, @NonNull RelativeLayout title, @NonNull TextView usdPriceText,
      @NonNull LinearLayout valueText) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinTitle = coinTitle;
    this.nowText = nowText;
    this.openApp = openApp;
    this.premiumText = premiumText;
    this.title = title;
    this.usdPriceText = usdPriceText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so root attributes that need a parent are not applied and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same pattern as the other bindings: the parent only shapes layout params during
   * inflation, and parent must be non-null when attachToParent is true because addView is called
   * on it.
   */
  @NonNull
  public static CoinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup, so with both open_app and title missing, only open_app is
   * reported.
   */
  @NonNull
  public static CoinWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_title;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.now_text;
      TextView nowText = ViewBindings.findChildViewById(rootView, id);
      if (nowText == null) {
        break missingId;
      }

      id = R.id.open_app;
      LinearLayout openApp = ViewBindings.findChildViewById(rootView, id);
      if (openApp == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usd_price_text;
      TextView usdPriceText = ViewBindings.findChildViewById(rootView, id);
      if (usdPriceText == null) {
        break missingId;
      }

      id = R.id.value_text;
      LinearLayout valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting rootView to LinearLayout throws
      // ClassCastException if the root is a ViewGroup of another class.
      return new CoinWidgetBinding((LinearLayout) rootView, coinIcon, coinTitle, nowText, openApp,
          premiumText, title, usdPriceText, valueText);
    }
    // Turns the id into a full name such as com.ralnetix.coinmaster:id/value_text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

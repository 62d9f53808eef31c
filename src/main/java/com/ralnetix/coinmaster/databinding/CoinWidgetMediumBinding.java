/*
 * Gives typed access to the views of the coin_widget_medium layout, so callers use eight named
 * children as final fields instead of repeated id lookups. Both inflate methods end in bind, and
 * callers with an existing root can call bind directly. bind checks every required child before it
 * calls the private constructor, so a returned instance never holds a null field. The root must be
 * a LinearLayout, because bind casts it.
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

public final class CoinWidgetMediumBinding implements ViewBinding {
  /**
   * Returned by getRoot. Private, so it is reached only through the ViewBinding interface.
   */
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

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView usdPriceText;

  @NonNull
  public final LinearLayout valueText;

  private CoinWidgetMediumBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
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
  public static CoinWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, since attaching is always done by
    // hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coin_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinWidgetMediumBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent the error names the
      // earliest one. For example, a layout lacking both now_text and title reports now_text.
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new CoinWidgetMediumBinding((LinearLayout) rootView, coinIcon, coinTitle, nowText,
          openApp, premiumText, title, usdPriceText, valueText);
    }
    // Reached only through a break. getResourceName turns the id into a package:type/name string,
    // so a missing coin_title gives a message ending in id/coin_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

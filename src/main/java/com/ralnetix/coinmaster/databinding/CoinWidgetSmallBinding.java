/*
 * Gives typed access to the views of the coin_widget_small layout through eight final fields that
 * match the medium widget's field set. Both inflate methods end in bind, which confirms every
 * required child exists before constructing the object. A returned instance therefore has no null
 * fields, and its root is the LinearLayout that bind casts.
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

public final class CoinWidgetSmallBinding implements ViewBinding {
  /**
   * Handed out by getRoot. It is the same object that was passed to bind.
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

  /**
   * Private, so bind is the only way in, and bind reaches this call only once all eight lookups
   * are non-null.
   */
  private CoinWidgetSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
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
  public static CoinWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below. A true flag requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.coin_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinWidgetSmallBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If coin_icon and value_text are
      // both absent, coin_icon is named.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CoinWidgetSmallBinding((LinearLayout) rootView, coinIcon, coinTitle, nowText,
          openApp, premiumText, title, usdPriceText, valueText);
    }
    // id still holds the value of the lookup that failed. For example, a missing usd_price_text
    // yields a message ending in id/usd_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

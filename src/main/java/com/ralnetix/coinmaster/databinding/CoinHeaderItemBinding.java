/*
 * Binds the coin_header_item layout. The inflate methods build the view tree and pass it to bind,
 * which looks up five required children in a fixed order and stores them in final fields. The
 * children are the bitcoinPercent, coinMarketCap and fearGreedPoint texts, the dominance button
 * and the touch text.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class CoinHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bitcoinPercent;

  @NonNull
  public final TextView coinMarketCap;

  @NonNull
  public final RelativeLayout dominanceButton;

  @NonNull
  public final TextView fearGreedPoint;

  @NonNull
  public final TextView touch;

  /**
   * Reached only from bind once all five lookups succeed, so every field is non-null.
   */
  private CoinHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bitcoinPercent,
      @NonNull TextView coinMarketCap, @NonNull RelativeLayout dominanceButton,
      @NonNull TextView fearGreedPoint, @NonNull TextView touch) {
    this.rootView = rootView;
    this.bitcoinPercent = bitcoinPercent;
    this.coinMarketCap = coinMarketCap;
    this.dominanceButton = dominanceButton;
    this.fearGreedPoint = fearGreedPoint;
    this.touch = touch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; attaching, if requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinHeaderItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, and a missing view breaks out of the block at once, so later
      // views are not searched.
      id = R.id.bitcoin_percent;
      TextView bitcoinPercent = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinPercent == null) {
        break missingId;
      }

      id = R.id.coin_market_cap;
      TextView coinMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (coinMarketCap == null) {
        break missingId;
      }

      id = R.id.dominance_button;
      RelativeLayout dominanceButton = ViewBindings.findChildViewById(rootView, id);
      if (dominanceButton == null) {
        break missingId;
      }

      id = R.id.fear_greed_point;
      TextView fearGreedPoint = ViewBindings.findChildViewById(rootView, id);
      if (fearGreedPoint == null) {
        break missingId;
      }

      id = R.id.touch;
      TextView touch = ViewBindings.findChildViewById(rootView, id);
      if (touch == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CoinHeaderItemBinding((LinearLayout) rootView, bitcoinPercent, coinMarketCap,
          dominanceButton, fearGreedPoint, touch);
    }
    // getResourceName gives a name of the form package:id/entry; for example, it ends in
    // id/fear_greed_point when that view is missing but the three before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

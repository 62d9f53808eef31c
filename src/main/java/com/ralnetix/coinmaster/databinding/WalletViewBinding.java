/*
 * Maps the wallet_view layout onto typed fields for its balance container, change icon and text,
 * current price texts, price value row and unit label. inflate builds the tree and optionally
 * attaches it to a parent, then bind resolves all seven children by id; the first one missing
 * stops the lookup and throws a NullPointerException naming it, so a binding is only returned when
 * every view is present.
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

public final class WalletViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout balance;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final TextView nowpriceText;

  @NonNull
  public final LinearLayout nowpriceValue;

  @NonNull
  public final TextView valueUnitText;

  private WalletViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout balance,
      @NonNull ImageView changeIcon, @NonNull TextView changeText, @NonNull TextView nowText,
      @NonNull TextView nowpriceText, @NonNull LinearLayout nowpriceValue,
      @NonNull TextView valueUnitText) {
    this.rootView = rootView;
    this.balance = balance;
    this.changeIcon = changeIcon;
    this.changeText = changeText;
    this.nowText = nowText;
    this.nowpriceText = nowpriceText;
    this.nowpriceValue = nowpriceValue;
    this.valueUnitText = valueUnitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added to parent
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.wallet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after
    // break missingId.
    int id;
    missingId: {
      // Lookups run in field order, balance first and value_unit_text last; a layout missing both
      // change_icon and now_text reports change_icon.
      id = R.id.balance;
      RelativeLayout balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.change_icon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.change_text;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.now_text;
      TextView nowText = ViewBindings.findChildViewById(rootView, id);
      if (nowText == null) {
        break missingId;
      }

      id = R.id.nowprice_text;
      TextView nowpriceText = ViewBindings.findChildViewById(rootView, id);
      if (nowpriceText == null) {
        break missingId;
      }

      id = R.id.nowprice_value;
      // This id is bound as a LinearLayout container, not a TextView; if the layout gave it
      // another view type, the assignment would throw ClassCastException.
      LinearLayout nowpriceValue = ViewBindings.findChildViewById(rootView, id);
      if (nowpriceValue == null) {
        break missingId;
      }

      id = R.id.value_unit_text;
      TextView valueUnitText = ViewBindings.findChildViewById(rootView, id);
      if (valueUnitText == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the root is cast to LinearLayout.
      return new WalletViewBinding((LinearLayout) rootView, balance, changeIcon, changeText,
          nowText, nowpriceText, nowpriceValue, valueUnitText);
    }
    // The message carries the "package:id/name" form, e.g.
    // "com.ralnetix.coinmaster:id/change_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

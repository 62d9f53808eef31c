/*
 * Maps the trade_transaction_item layout onto typed view fields: inflate builds the view tree from
 * the layout and hands it to bind, which looks up each required child by id and either returns a
 * binding holding them or throws naming the first id not found. The root LinearLayout is also
 * exposed as itemBody.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class TradeTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBody;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView qtyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalText;

  private TradeTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBody, @NonNull TextView priceText, @NonNull TextView qtyText,
      @NonNull TextView timeText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.itemBody = itemBody;
    this.priceText = priceText;
    this.qtyText = qtyText;
    this.timeText = timeText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only added afterwards when attachToParent is
    // set, so a null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.trade_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeTransactionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemBody is the root view itself rather than a looked-up child, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout itemBody = (LinearLayout) rootView;

      // id is reassigned before each lookup so that, after a break out of the block, it still
      // holds the id that came back null; lookups run price, qty, time, then total.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.qty_text;
      TextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new TradeTransactionItemBinding((LinearLayout) rootView, itemBody, priceText, qtyText,
          timeText, totalText);
    }
    // getResourceName gives the "package:id/name" form, e.g.
    // "com.ralnetix.coinmaster:id/qty_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds trade_orderbook_ask_item, a LinearLayout row holding a price text and a quantity text.
 * Unlike the other bindings, its itemBody field is not looked up by ID but is the root itself.
 * inflate builds the row and bind resolves the two text views, throwing if either is missing.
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

public final class TradeOrderbookAskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBody;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView qtyText;

  /**
   * itemBody and rootView receive the same object from bind, so getRoot() and itemBody refer to
   * one view.
   */
  private TradeOrderbookAskItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBody, @NonNull TextView priceText, @NonNull TextView qtyText) {
    this.rootView = rootView;
    this.itemBody = itemBody;
    this.priceText = priceText;
    this.qtyText = qtyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderbookAskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, as is usual before a row is placed in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderbookAskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.trade_orderbook_ask_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderbookAskItemBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the item body.
    LinearLayout itemBody = (LinearLayout) rootView;

    int id;
    // findChildViewById searches only the root's descendants, not the root itself, which is why
    // itemBody is taken from the cast above rather than by lookup. A non-LinearLayout root throws
    // ClassCastException before any lookup runs.
    missingId: {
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

      // rootView is passed twice, once as the root and once as itemBody.
      return new TradeOrderbookAskItemBinding((LinearLayout) rootView, itemBody, priceText, qtyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

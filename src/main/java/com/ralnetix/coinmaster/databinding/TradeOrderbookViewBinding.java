/*
 * Binds the trade_orderbook_view layout, a LinearLayout root holding one RecyclerView for the
 * order book. inflate creates the tree and passes it to bind, which resolves the RecyclerView by
 * ID and wraps it with the root. If the RecyclerView is missing, bind throws instead of building a
 * holder.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class TradeOrderbookViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView orderbookRecyclerView;

  private TradeOrderbookViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView orderbookRecyclerView) {
    this.rootView = rootView;
    this.orderbookRecyclerView = orderbookRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderbookViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with a null parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderbookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout parameters during inflation. If attachToParent is true, addView
    // below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.trade_orderbook_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderbookViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Since orderbook_recycler_view is the only required child, reaching the code after this block
    // always means that view was not found.
    missingId: {
      id = R.id.orderbook_recycler_view;
      RecyclerView orderbookRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderbookRecyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new TradeOrderbookViewBinding((LinearLayout) rootView, orderbookRecyclerView);
    }
    // getResourceName gives package:id/entry, for example
    // com.ralnetix.coinmaster:id/orderbook_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the trade_transaction_view layout, a LinearLayout root containing one required
 * RecyclerView, onto a binding; inflate creates the tree and optionally attaches it to a parent
 * before bind looks up the list by id.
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

public final class TradeTransactionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tradeRecyclerView;

  private TradeTransactionViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tradeRecyclerView) {
    this.rootView = rootView;
    this.tradeRecyclerView = tradeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeTransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeTransactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the root alone; the later addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trade_transaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeTransactionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trade_recycler_view;
      RecyclerView tradeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tradeRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding any other root type throws
      // ClassCastException.
      return new TradeTransactionViewBinding((LinearLayout) rootView, tradeRecyclerView);
    }
    // Reached only via the break, so id is the RecyclerView's id; the message carries its resource
    // name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

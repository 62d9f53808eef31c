/*
 * Holds the rss_view layout's LinearLayout root and its single RecyclerView. The root comes from
 * inflate or from a caller's own view, and bind resolves the list by ID before building the
 * holder. If the list is missing, bind throws instead of returning a holder.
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

public final class RssViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rssRecyclerView;

  private RssViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rssRecyclerView) {
    this.rootView = rootView;
    this.rssRecyclerView = rssRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rss_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With only one required child, the code after this block runs only when rss_recycler_view is
    // absent. The exception then names it in package:id/entry form.
    missingId: {
      id = R.id.rss_recycler_view;
      RecyclerView rssRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rssRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new RssViewBinding((LinearLayout) rootView, rssRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

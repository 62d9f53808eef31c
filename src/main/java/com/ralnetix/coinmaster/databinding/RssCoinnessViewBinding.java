/*
 * Binds the rss_coinness_view layout, a LinearLayout root with one RecyclerView under id
 * rss_recycler_view. inflate builds the tree and passes it to bind, which returns the holder or
 * throws naming the missing id. RssGoogleViewBinding looks up the same id in a different layout,
 * so each class must be used with its own layout.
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

public final class RssCoinnessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rssRecyclerView;

  /**
   * Private, so a binding exists only after bind has found the RecyclerView.
   */
  private RssCoinnessViewBinding(@NonNull LinearLayout rootView,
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
  public static RssCoinnessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it.
   */
  @NonNull
  public static RssCoinnessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rss_coinness_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssCoinnessViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rss_recycler_view;
      // Returns null when rootView is not a ViewGroup or has no descendant with this id, and
      // either case leads to the exception below.
      RecyclerView rssRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rssRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout.
      return new RssCoinnessViewBinding((LinearLayout) rootView, rssRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

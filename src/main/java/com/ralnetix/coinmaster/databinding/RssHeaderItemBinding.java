/*
 * Wraps the rss_header_item layout, binding no child views, so the holder keeps only its
 * LinearLayout root and bind performs no id lookups. inflate builds the tree and passes it to
 * bind.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnetix.coinmaster.R;

public final class RssHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RssHeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called on it.
   */
  @NonNull
  public static RssHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rss_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssHeaderItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail first, this check keeps a null root from being cast and stored. The
    // exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast of a non-LinearLayout root throws ClassCastException.
    return new RssHeaderItemBinding((LinearLayout) rootView);
  }
}

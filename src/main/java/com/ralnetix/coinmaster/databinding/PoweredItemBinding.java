/*
 * Binds the powered_item layout, a RelativeLayout root containing one LinearLayout with id
 * coin_body. inflate builds the tree and hands it to bind. bind resolves coin_body or throws a
 * NullPointerException naming it.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class PoweredItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout coinBody;

  /**
   * Private, so only bind, after finding coin_body, can create a binding.
   */
  private PoweredItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout coinBody) {
    this.rootView = rootView;
    this.coinBody = coinBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoweredItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. Inflating with false lets
   * the parent supply layout params without attaching.
   */
  @NonNull
  public static PoweredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.powered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoweredItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coin_body;
      // Searches only below the root; a non-ViewGroup root yields null and leads to the exception.
      LinearLayout coinBody = ViewBindings.findChildViewById(rootView, id);
      if (coinBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a RelativeLayout.
      return new PoweredItemBinding((RelativeLayout) rootView, coinBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

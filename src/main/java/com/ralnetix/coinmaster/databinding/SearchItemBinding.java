/*
 * Binds the search_item layout, whose root is a RelativeLayout holding a body container, an icon
 * image and two text views for name and symbol. inflate creates the view tree and bind resolves
 * each child by ID, in the order body, icon, name, symbol. The first child that cannot be found
 * stops binding with an exception naming it.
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

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout coinBody;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinSymbol;

  private SearchItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout coinBody,
      @NonNull ImageView coinIcon, @NonNull TextView coinName, @NonNull TextView coinSymbol) {
    this.rootView = rootView;
    this.coinBody = coinBody;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinSymbol = coinSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to produce
    // parameters, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation rather than by the inflater, which is why
    // a null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If coin_icon is missing, the search stops there: id keeps R.id.coin_icon, and coin_name and
    // coin_symbol are never looked up.
    missingId: {
      id = R.id.coin_body;
      LinearLayout coinBody = ViewBindings.findChildViewById(rootView, id);
      if (coinBody == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coin_symbol;
      TextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
      if (coinSymbol == null) {
        break missingId;
      }

      // Unlike the other layouts here, the root must be a RelativeLayout. A different root type
      // throws ClassCastException.
      return new SearchItemBinding((RelativeLayout) rootView, coinBody, coinIcon, coinName,
          coinSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

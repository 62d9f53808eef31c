/*
 * Gives typed access to the coinness_dialog layout, exposing its one required child,
 * go_playstore_button, beside the LinearLayout root. Both inflate methods end in bind, which looks
 * the child up once and throws before construction if it is absent.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class CoinnessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goPlaystoreButton;

  private CoinnessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goPlaystoreButton) {
    this.rootView = rootView;
    this.goPlaystoreButton = goPlaystoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinnessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinnessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.coinness_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinnessDialogBinding bind(@NonNull View rootView) {
    // With one child, no labeled block is needed. A failed lookup throws at once with the id's
    // resource name, ending in id/go_playstore_button.
    int id = R.id.go_playstore_button;
    LinearLayout goPlaystoreButton = ViewBindings.findChildViewById(rootView, id);
    if (goPlaystoreButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casting the root means any root other than a LinearLayout throws ClassCastException here.
    return new CoinnessDialogBinding((LinearLayout) rootView, goPlaystoreButton);
  }
}

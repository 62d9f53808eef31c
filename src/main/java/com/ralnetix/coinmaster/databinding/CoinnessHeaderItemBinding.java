/*
 * Gives typed access to the coinness_header_item layout, exposing an ImageView logo and a
 * LinearLayout rss_body as final fields. Both inflate methods funnel into bind, which checks both
 * children before the private constructor runs. A missing child is reported by resource name, and
 * the root must be a LinearLayout.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class CoinnessHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout rssBody;

  private CoinnessHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout rssBody) {
    this.rootView = rootView;
    this.logo = logo;
    this.rssBody = rssBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinnessHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinnessHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added below when asked. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.coinness_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinnessHeaderItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // logo is checked before rss_body, so if both are absent the message names logo.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rss_body;
      LinearLayout rssBody = ViewBindings.findChildViewById(rootView, id);
      if (rssBody == null) {
        break missingId;
      }

      // Only reached when both lookups found their views. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new CoinnessHeaderItemBinding((LinearLayout) rootView, logo, rssBody);
    }
    // Converts the failed id to a package:type/name string, so a missing rss_body gives a message
    // ending in id/rss_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

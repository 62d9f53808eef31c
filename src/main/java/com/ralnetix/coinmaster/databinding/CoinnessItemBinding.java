/*
 * Gives typed access to the coinness_item layout: a LinearLayout rss_body and three TextViews,
 * rss_content, rss_date and rss_title. Both inflate methods finish in bind, which resolves the
 * four children in a fixed order and builds the object only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class CoinnessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rssBody;

  @NonNull
  public final TextView rssContent;

  @NonNull
  public final TextView rssDate;

  @NonNull
  public final TextView rssTitle;

  /**
   * Private and reached only from bind after every lookup succeeded, so each field is non-null.
   */
  private CoinnessItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rssBody,
      @NonNull TextView rssContent, @NonNull TextView rssDate, @NonNull TextView rssTitle) {
    this.rootView = rootView;
    this.rssBody = rssBody;
    this.rssContent = rssContent;
    this.rssDate = rssDate;
    this.rssTitle = rssTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinnessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinnessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens by hand, so a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coinness_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinnessItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The check order is rss_body, rss_content, rss_date, rss_title. If rss_date and rss_title
      // are both absent, rss_date is reported.
      id = R.id.rss_body;
      LinearLayout rssBody = ViewBindings.findChildViewById(rootView, id);
      if (rssBody == null) {
        break missingId;
      }

      id = R.id.rss_content;
      TextView rssContent = ViewBindings.findChildViewById(rootView, id);
      if (rssContent == null) {
        break missingId;
      }

      id = R.id.rss_date;
      TextView rssDate = ViewBindings.findChildViewById(rootView, id);
      if (rssDate == null) {
        break missingId;
      }

      id = R.id.rss_title;
      TextView rssTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssTitle == null) {
        break missingId;
      }

      // All four children were found. The cast still throws ClassCastException if the root is not
      // a LinearLayout.
      return new CoinnessItemBinding((LinearLayout) rootView, rssBody, rssContent, rssDate,
          rssTitle);
    }
    // id holds the lookup that broke out. Its resource name, such as one ending in id/rss_content,
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

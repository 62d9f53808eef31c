/*
 * Gives typed access to the views of the rss_item layout: a body container, date, image, source
 * and title. Both inflate overloads inflate that layout and pass the resulting root to bind, and
 * bind can also be called on a view that was inflated elsewhere. bind looks up every child by ID,
 * casts the root to LinearLayout and stores the results in final fields, so a holder is never
 * returned with a child missing.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class RssItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rssBody;

  @NonNull
  public final TextView rssDate;

  @NonNull
  public final ImageView rssImage;

  @NonNull
  public final TextView rssSource;

  @NonNull
  public final TextView rssTitle;

  private RssItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rssBody,
      @NonNull TextView rssDate, @NonNull ImageView rssImage, @NonNull TextView rssSource,
      @NonNull TextView rssTitle) {
    this.rootView = rootView;
    this.rssBody = rssBody;
    this.rssDate = rssDate;
    this.rssImage = rssImage;
    this.rssSource = rssSource;
    this.rssTitle = rssTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for that container.
    // Attaching happens separately below, so calling with attachToParent true and a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.rss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the child that was not
    // found, and only that path reaches the throw. For example, if rss_date is absent, id is
    // R.id.rss_date and the message ends with com.ralnetix.coinmaster:id/rss_date.
    missingId: {
      id = R.id.rss_body;
      LinearLayout rssBody = ViewBindings.findChildViewById(rootView, id);
      if (rssBody == null) {
        break missingId;
      }

      id = R.id.rss_date;
      TextView rssDate = ViewBindings.findChildViewById(rootView, id);
      if (rssDate == null) {
        break missingId;
      }

      id = R.id.rss_image;
      ImageView rssImage = ViewBindings.findChildViewById(rootView, id);
      if (rssImage == null) {
        break missingId;
      }

      id = R.id.rss_source;
      TextView rssSource = ViewBindings.findChildViewById(rootView, id);
      if (rssSource == null) {
        break missingId;
      }

      id = R.id.rss_title;
      TextView rssTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException.
      return new RssItemBinding((LinearLayout) rootView, rssBody, rssDate, rssImage, rssSource,
          rssTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

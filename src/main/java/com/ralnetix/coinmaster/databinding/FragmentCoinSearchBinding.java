/*
 * Holds typed references to the views of the coin search layout: a text input, a list, a guide
 * text and two icons. inflate builds the layout and hands its root to bind, which finds each child
 * by id in order, throws naming the first missing one, and otherwise builds the object.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class FragmentCoinSearchBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind; contentMain holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView guide;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView searchList;

  /**
   * Private, so bind, which checks every view is present, is the only path to an instance.
   */
  private FragmentCoinSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CardView content, @NonNull LinearLayout contentMain, @NonNull ImageView delete,
      @NonNull TextView guide, @NonNull EditText search, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.contentMain = contentMain;
    this.delete = delete;
    this.guide = guide;
    this.search = search;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Inflating
   * with attach false keeps the layout's own root for bind.
   */
  @NonNull
  public static FragmentCoinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`; a missing view breaks out to report that id.
    int id;
    // A missing view breaks out with id still naming it, and the code below reports it; a full
    // pass returns from inside the block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself is contentMain, so no lookup is done and id is left unchanged; a root that
      // is not a LinearLayout fails on this cast.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.guide;
      TextView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view of the declared type.
      return new FragmentCoinSearchBinding((LinearLayout) rootView, back, content, contentMain,
          delete, guide, search, searchList);
    }
    // Converts the last searched id into its resource name, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_rss layout to typed final fields over a LinearLayout root. The
 * inflate overloads create the tree and pass it to bind. bind looks up fifteen descendants, takes
 * the root itself as contentMain, and passes everything to the private constructor. A failed
 * lookup throws instead of returning a partial binding. The instance holds only these references,
 * and getRoot returns the view to display.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * All public fields are final and non-null after construction; contentMain refers to the same
 * object as the private root.
 */
public final class FragmentRssBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type, which is also the type of contentMain, the
   * same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final View centerBase;

  @NonNull
  public final View centerBase2;

  @NonNull
  public final ImageView check;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final LinearLayout globalButton;

  @NonNull
  public final LinearLayout localButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout refreshBottom;

  @NonNull
  public final TextView refreshTimeText;

  @NonNull
  public final LinearLayout rssButton;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final LinearLayout thumbButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind; rootView and contentMain receive the same object
   * and are stored unchanged.
   */
  private FragmentRssBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomMenu,
      @NonNull View centerBase, @NonNull View centerBase2, @NonNull ImageView check,
      @NonNull CardView content, @NonNull LinearLayout contentMain,
      @NonNull LinearLayout globalButton, @NonNull LinearLayout localButton,
      @NonNull ProgressBar progress, @NonNull RelativeLayout refreshBottom,
      @NonNull TextView refreshTimeText, @NonNull LinearLayout rssButton,
      @NonNull CommonTabLayout tab, @NonNull LinearLayout thumbButton, @NonNull TextView title,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.centerBase = centerBase;
    this.centerBase2 = centerBase2;
    this.check = check;
    this.content = content;
    this.contentMain = contentMain;
    this.globalButton = globalButton;
    this.localButton = localButton;
    this.progress = progress;
    this.refreshBottom = refreshBottom;
    this.refreshTimeText = refreshTimeText;
    this.rssButton = rssButton;
    this.tab = tab;
    this.thumbButton = thumbButton;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is not attached and its layout attributes are not
   * resolved against a parent; the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and parent only supplies layout parameters for the root. When
   * attachToParent is true, addView is called on parent, so parent must then be non-null.
   */
  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first descendant not found, or ClassCastException at the
   * contentMain cast if the root is not a LinearLayout. Each call searches again and builds a new
   * binding.
   */
  @NonNull
  public static FragmentRssBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block bypasses the return and reaches the throw, with id set to the
    // failing ID.
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.center_base;
      View centerBase = ViewBindings.findChildViewById(rootView, id);
      if (centerBase == null) {
        break missingId;
      }

      id = R.id.center_base2;
      View centerBase2 = ViewBindings.findChildViewById(rootView, id);
      if (centerBase2 == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentMain is the root rather than a descendant, so it needs no lookup or null check.
      // Because this cast runs partway through, a root that is not a LinearLayout throws
      // ClassCastException here, before any of the later lookups run.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.global_button;
      LinearLayout globalButton = ViewBindings.findChildViewById(rootView, id);
      if (globalButton == null) {
        break missingId;
      }

      id = R.id.local_button;
      LinearLayout localButton = ViewBindings.findChildViewById(rootView, id);
      if (localButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_bottom;
      RelativeLayout refreshBottom = ViewBindings.findChildViewById(rootView, id);
      if (refreshBottom == null) {
        break missingId;
      }

      id = R.id.refresh_time_text;
      TextView refreshTimeText = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeText == null) {
        break missingId;
      }

      id = R.id.rss_button;
      LinearLayout rssButton = ViewBindings.findChildViewById(rootView, id);
      if (rssButton == null) {
        break missingId;
      }

      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.thumb_button;
      LinearLayout thumbButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reaching here means all fifteen lookups returned non-null views; the root is passed twice,
      // once as the root and once as contentMain.
      return new FragmentRssBinding((LinearLayout) rootView, bottomMenu, centerBase, centerBase2,
          check, content, contentMain, globalButton, localButton, progress, refreshBottom,
          refreshTimeText, rssButton, tab, thumbButton, title, viewpager);
    }
    // getResourceName gives the package:type/entry form of id. For example, if both progress and
    // viewpager are missing, the message names progress, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

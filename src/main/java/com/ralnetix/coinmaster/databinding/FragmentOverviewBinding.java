/*
 * Binds the views of the fragment_overview layout to typed final fields, so callers reach each
 * child without their own lookups. The inflate overloads build the view tree and pass it to bind.
 * bind resolves seventeen child views beneath a RelativeLayout root and hands them, with the root,
 * to the private constructor. Instances come only from inflate or bind and hold no state beyond
 * these view references. getRoot returns the view a fragment or activity should display.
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
 * Every public field is assigned once, in the constructor, and is non-null, because bind throws
 * before construction whenever any lookup fails.
 */
public final class FragmentOverviewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout globalButton;

  @NonNull
  public final LinearLayout localButton;

  @NonNull
  public final TextView onedollar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout refreshBottom;

  @NonNull
  public final TextView refreshTimeText;

  @NonNull
  public final LinearLayout rssButton;

  /**
   * Typed as CommonTabLayout from the com.flyco.tablayout library, so callers can configure tabs
   * on it without casting.
   */
  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final LinearLayout thumbButton;

  @NonNull
  public final ImageView thumbUp;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the arguments are
   * stored as given with no further checks.
   */
  private FragmentOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMenu, @NonNull View centerBase, @NonNull View centerBase2,
      @NonNull ImageView check, @NonNull CardView content, @NonNull LinearLayout globalButton,
      @NonNull LinearLayout localButton, @NonNull TextView onedollar, @NonNull ProgressBar progress,
      @NonNull RelativeLayout refreshBottom, @NonNull TextView refreshTimeText,
      @NonNull LinearLayout rssButton, @NonNull CommonTabLayout tab,
      @NonNull LinearLayout thumbButton, @NonNull ImageView thumbUp, @NonNull TextView title,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.centerBase = centerBase;
    this.centerBase2 = centerBase2;
    this.check = check;
    this.content = content;
    this.globalButton = globalButton;
    this.localButton = localButton;
    this.onedollar = onedollar;
    this.progress = progress;
    this.refreshBottom = refreshBottom;
    this.refreshTimeText = refreshTimeText;
    this.rssButton = rssButton;
    this.tab = tab;
    this.thumbButton = thumbButton;
    this.thumbUp = thumbUp;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no container to resolve
   * against and the view is not attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so that the root's layout parameters resolve against it,
   * and attach is always false there. Attaching then happens through addView when attachToParent
   * is true, which requires a non-null parent in that case.
   */
  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException at the final
   * cast if rootView is not a RelativeLayout. Nothing is cached, so each call builds a new
   * binding.
   */
  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID whose lookup failed.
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

      id = R.id.onedollar;
      TextView onedollar = ViewBindings.findChildViewById(rootView, id);
      if (onedollar == null) {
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

      id = R.id.thumbUp;
      ImageView thumbUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbUp == null) {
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

      // Reaching this point means all seventeen lookups returned non-null; the cast assumes the
      // layout's top element is a RelativeLayout.
      return new FragmentOverviewBinding((RelativeLayout) rootView, bottomMenu, centerBase,
          centerBase2, check, content, globalButton, localButton, onedollar, progress,
          refreshBottom, refreshTimeText, rssButton, tab, thumbButton, thumbUp, title, viewpager);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing title gives
    // a message ending in id/title. If both check and title are absent, only check is reported,
    // because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

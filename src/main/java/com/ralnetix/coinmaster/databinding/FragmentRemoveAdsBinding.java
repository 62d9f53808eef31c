/*
 * Binds the views of the fragment_remove_ads layout to typed final fields: twenty children found
 * beneath a RelativeLayout root. A caller either inflates the layout through one of the inflate
 * overloads, which forward the new tree to bind, or calls bind directly on a tree it already
 * holds. bind resolves each child in a fixed order and passes the results and the root to the
 * private constructor. If any lookup fails, no binding is built. The returned object keeps only
 * these view references, and getRoot supplies the view to display.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

/**
 * Each public field is non-null and final once construction finishes, since construction happens
 * only after every lookup in bind has succeeded.
 */
public final class FragmentRemoveAdsBinding implements ViewBinding {
  /**
   * Private root reference; getRoot exposes it with the RelativeLayout type rather than the plain
   * View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final View centerBase;

  @NonNull
  public final View centerBase2;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout globalButton;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final LinearLayout localButton;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView priceMonth;

  @NonNull
  public final TextView priceYear;

  @NonNull
  public final RelativeLayout refreshBottom;

  @NonNull
  public final LinearLayout rssButton;

  @NonNull
  public final LinearLayout subscribeMonth;

  @NonNull
  public final TextView subscribeTitle;

  @NonNull
  public final LinearLayout subscribeYear;

  @NonNull
  public final LinearLayout thumbButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upgradeText;

  /**
   * Private so that bind is the only path to an instance; the parameter order matches the field
   * order, and the values are stored unchanged.
   */
  private FragmentRemoveAdsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView back, @NonNull LinearLayout bottomMenu, @NonNull View centerBase,
      @NonNull View centerBase2, @NonNull CardView content, @NonNull LinearLayout globalButton,
      @NonNull ImageView heart, @NonNull LinearLayout localButton, @NonNull TextView offerText,
      @NonNull TextView priceMonth, @NonNull TextView priceYear,
      @NonNull RelativeLayout refreshBottom, @NonNull LinearLayout rssButton,
      @NonNull LinearLayout subscribeMonth, @NonNull TextView subscribeTitle,
      @NonNull LinearLayout subscribeYear, @NonNull LinearLayout thumbButton,
      @NonNull TextView title, @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.back = back;
    this.bottomMenu = bottomMenu;
    this.centerBase = centerBase;
    this.centerBase2 = centerBase2;
    this.content = content;
    this.globalButton = globalButton;
    this.heart = heart;
    this.localButton = localButton;
    this.offerText = offerText;
    this.priceMonth = priceMonth;
    this.priceYear = priceYear;
    this.refreshBottom = refreshBottom;
    this.rssButton = rssButton;
    this.subscribeMonth = subscribeMonth;
    this.subscribeTitle = subscribeTitle;
    this.subscribeYear = subscribeYear;
    this.thumbButton = thumbButton;
    this.title = title;
    this.upgradeText = upgradeText;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container: the root is neither attached nor given layout
   * parameters from a parent, so the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent serves only to resolve the root's layout
   * attributes. Attaching is done here by addView, so attachToParent set to true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remove_ads, parent, false);
    // Adding the root before bind means a missing child throws after the view has already joined
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first child not found, or with ClassCastException at
   * the final cast if the root is not a RelativeLayout. Each call searches the tree again and
   * returns a new object.
   */
  @NonNull
  public static FragmentRemoveAdsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A break anywhere inside jumps past the return to the throw, and id is left holding the ID
    // that could not be found.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.local_button;
      LinearLayout localButton = ViewBindings.findChildViewById(rootView, id);
      if (localButton == null) {
        break missingId;
      }

      id = R.id.offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.price_month;
      TextView priceMonth = ViewBindings.findChildViewById(rootView, id);
      if (priceMonth == null) {
        break missingId;
      }

      id = R.id.price_year;
      TextView priceYear = ViewBindings.findChildViewById(rootView, id);
      if (priceYear == null) {
        break missingId;
      }

      id = R.id.refresh_bottom;
      RelativeLayout refreshBottom = ViewBindings.findChildViewById(rootView, id);
      if (refreshBottom == null) {
        break missingId;
      }

      id = R.id.rss_button;
      LinearLayout rssButton = ViewBindings.findChildViewById(rootView, id);
      if (rssButton == null) {
        break missingId;
      }

      id = R.id.subscribe_month;
      LinearLayout subscribeMonth = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMonth == null) {
        break missingId;
      }

      id = R.id.subscribe_title;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_year;
      LinearLayout subscribeYear = ViewBindings.findChildViewById(rootView, id);
      if (subscribeYear == null) {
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

      id = R.id.upgrade_text;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // All twenty lookups succeeded to get here; the cast requires fragment_remove_ads to have a
      // RelativeLayout as its top element.
      return new FragmentRemoveAdsBinding((RelativeLayout) rootView, appIcon, back, bottomMenu,
          centerBase, centerBase2, content, globalButton, heart, localButton, offerText, priceMonth,
          priceYear, refreshBottom, rssButton, subscribeMonth, subscribeTitle, subscribeYear,
          thumbButton, title, upgradeText);
    }
    // The numeric id becomes a readable package:type/entry name for the message. For example, if
    // back and upgradeText are both absent, the message names back, because its lookup runs
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_thumb_up layout to typed view references: inflate turns the layout into a
 * view tree under a RelativeLayout root, and bind looks up twenty-two required child views by id.
 * bind stops at the first id it cannot find and throws with that id's resource name. A successful
 * bind yields one holder whose public final fields stay valid for as long as the inflated tree is
 * kept. Callers should keep the binding rather than repeat the lookups, and use getRoot as the
 * view to show.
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
 * Every field is final and set once in the private constructor, so an instance only exists after
 * bind has found every required view.
 */
public final class FragmentThumbUpBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, typed as the layout's top-level RelativeLayout; it is
   * the only view here not found by id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView binance;

  @NonNull
  public final ImageView binanceFuture;

  @NonNull
  public final ImageView bingbon;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final ImageView bybit;

  /**
   * Typed as plain View, so only View methods are available without a cast; centerBase2 below is
   * the same.
   */
  @NonNull
  public final View centerBase;

  @NonNull
  public final View centerBase2;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView coinone;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView ftx;

  @NonNull
  public final LinearLayout globalButton;

  @NonNull
  public final LinearLayout localButton;

  @NonNull
  public final TextView mailToDev;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final TextView ratingApp;

  @NonNull
  public final RelativeLayout refreshBottom;

  @NonNull
  public final TextView removeAds;

  @NonNull
  public final LinearLayout rssButton;

  @NonNull
  public final LinearLayout thumbButton;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way to build an instance, which keeps every non-null field
   * from ever holding null.
   */
  private FragmentThumbUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView binance, @NonNull ImageView binanceFuture, @NonNull ImageView bingbon,
      @NonNull LinearLayout bottomMenu, @NonNull ImageView bybit, @NonNull View centerBase,
      @NonNull View centerBase2, @NonNull ImageView check, @NonNull ImageView coinone,
      @NonNull CardView content, @NonNull ImageView ftx, @NonNull LinearLayout globalButton,
      @NonNull LinearLayout localButton, @NonNull TextView mailToDev, @NonNull TextView quoteText,
      @NonNull TextView ratingApp, @NonNull RelativeLayout refreshBottom,
      @NonNull TextView removeAds, @NonNull LinearLayout rssButton,
      @NonNull LinearLayout thumbButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.binance = binance;
    this.binanceFuture = binanceFuture;
    this.bingbon = bingbon;
    this.bottomMenu = bottomMenu;
    this.bybit = bybit;
    this.centerBase = centerBase;
    this.centerBase2 = centerBase2;
    this.check = check;
    this.coinone = coinone;
    this.content = content;
    this.ftx = ftx;
    this.globalButton = globalButton;
    this.localButton = localButton;
    this.mailToDev = mailToDev;
    this.quoteText = quoteText;
    this.ratingApp = ratingApp;
    this.refreshBottom = refreshBottom;
    this.removeAds = removeAds;
    this.rssButton = rssButton;
    this.thumbButton = thumbButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentThumbUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called on it.
   */
  @NonNull
  public static FragmentThumbUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent is still used to
    // build fitting layout params for the root, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_thumb_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree, such as one from inflate above, and checks its ids in a
   * fixed order. If both app_icon and title are missing, only app_icon appears in the exception,
   * because it is checked first.
   */
  @NonNull
  public static FragmentThumbUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing id behind for the
    // message after the block.
    missingId: {
      id = R.id.app_icon;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // when rootView is not a ViewGroup, so such a root fails at this first lookup.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.binance;
      ImageView binance = ViewBindings.findChildViewById(rootView, id);
      if (binance == null) {
        break missingId;
      }

      id = R.id.binance_future;
      ImageView binanceFuture = ViewBindings.findChildViewById(rootView, id);
      if (binanceFuture == null) {
        break missingId;
      }

      id = R.id.bingbon;
      ImageView bingbon = ViewBindings.findChildViewById(rootView, id);
      if (bingbon == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bybit;
      ImageView bybit = ViewBindings.findChildViewById(rootView, id);
      if (bybit == null) {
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

      id = R.id.coinone;
      ImageView coinone = ViewBindings.findChildViewById(rootView, id);
      if (coinone == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ftx;
      ImageView ftx = ViewBindings.findChildViewById(rootView, id);
      if (ftx == null) {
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

      id = R.id.mail_to_dev;
      TextView mailToDev = ViewBindings.findChildViewById(rootView, id);
      if (mailToDev == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.rating_app;
      TextView ratingApp = ViewBindings.findChildViewById(rootView, id);
      if (ratingApp == null) {
        break missingId;
      }

      id = R.id.refresh_bottom;
      RelativeLayout refreshBottom = ViewBindings.findChildViewById(rootView, id);
      if (refreshBottom == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      TextView removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.rss_button;
      LinearLayout rssButton = ViewBindings.findChildViewById(rootView, id);
      if (rssButton == null) {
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

      // Reached only when all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the root of the passed tree is not a RelativeLayout.
      return new FragmentThumbUpBinding((RelativeLayout) rootView, appIcon, binance, binanceFuture,
          bingbon, bottomMenu, bybit, centerBase, centerBase2, check, coinone, content, ftx,
          globalButton, localButton, mailToDev, quoteText, ratingApp, refreshBottom, removeAds,
          rssButton, thumbButton, title);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException instead of a null return, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_trade layout, whose root is a LinearLayout, to typed references for eleven
 * child views plus the root itself. inflate creates the tree and hands it to bind. bind looks each
 * id up in a fixed order and throws with the resource name of the first one absent. The resulting
 * holder gives direct access to views such as the tab strip, the ViewPager and a loading panel
 * with a ProgressBar, with no further lookups.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.R;
import com.flyco.tablayout.CommonTabLayout;

public final class FragmentTradeBinding implements ViewBinding {
  /**
   * Root of the tree; contentMain holds this very same object, so both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView companyButton;

  @NonNull
  public final CardView content;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView currencyIcon;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar progress;

  /**
   * Its class must match the view declared under this id in the layout, or the assignment from
   * findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that bind, after all of its checks, is the only way to create an instance.
   */
  private FragmentTradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView check, @NonNull TextView companyButton, @NonNull CardView content,
      @NonNull LinearLayout contentMain, @NonNull TextView currency,
      @NonNull ImageView currencyIcon, @NonNull LinearLayout loading, @NonNull ProgressBar progress,
      @NonNull CommonTabLayout tab, @NonNull TextView title, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.check = check;
    this.companyButton = companyButton;
    this.content = content;
    this.contentMain = contentMain;
    this.currency = currency;
    this.currencyIcon = currencyIcon;
    this.loading = loading;
    this.progress = progress;
    this.tab = tab;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it.
   */
  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the caller's control, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported when several are missing: back is checked
   * first and viewpager last.
   */
  @NonNull
  public static FragmentTradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves the failing id for the message after the
    // block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.company_button;
      TextView companyButton = ViewBindings.findChildViewById(rootView, id);
      if (companyButton == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, because findChildViewById only searches below the root
      // and would never return it. This step cannot break out of the block.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currency_icon;
      ImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencyIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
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

      // rootView is passed twice, once as the root and once as contentMain.
      return new FragmentTradeBinding((LinearLayout) rootView, back, check, companyButton, content,
          contentMain, currency, currencyIcon, loading, progress, tab, title, viewpager);
    }
    // Turns the numeric id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

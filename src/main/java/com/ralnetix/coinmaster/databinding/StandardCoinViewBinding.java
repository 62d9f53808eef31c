/*
 * Binds standard_coin_view, a LinearLayout screen with four title/text pairs, price and premium
 * text views, two pairs of chart and trade button containers, a BubbleSeekBar and a RelativeLayout
 * group. inflate creates the tree and hands it to bind, which resolves all nineteen children by ID
 * in a fixed order before the constructor stores them in final fields. Callers read the public
 * fields directly, and the holder never changes after it is built.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;
import com.xw.repo.BubbleSeekBar;

public final class StandardCoinViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abroadChartButton;

  @NonNull
  public final LinearLayout abroadTradeButton;

  @NonNull
  public final TextView bitthumbText;

  @NonNull
  public final TextView bitthumbTitle;

  @NonNull
  public final TextView coinoneText;

  @NonNull
  public final TextView coinoneTitle;

  @NonNull
  public final LinearLayout korChartButton;

  @NonNull
  public final LinearLayout korTradeButton;

  @NonNull
  public final TextView korbitText;

  @NonNull
  public final TextView korbitTitle;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final TextView nowpriceText;

  @NonNull
  public final TextView premiumText;

  /**
   * BubbleSeekBar comes from the com.xw.repo library, so the layout must declare that class for
   * the seekbar ID, not a platform SeekBar.
   */
  @NonNull
  public final BubbleSeekBar seekbar;

  @NonNull
  public final RelativeLayout upbitLayout;

  @NonNull
  public final TextView upbitText;

  @NonNull
  public final TextView upbitTitle;

  @NonNull
  public final TextView usdKrwPriceText;

  @NonNull
  public final TextView usdPriceText;

  /**
   * Many parameters share the type TextView, so the argument order in bind must follow this
   * parameter list exactly. Swapping two text views would still compile but would wire fields to
   * the wrong views.
   */
  private StandardCoinViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abroadChartButton, @NonNull LinearLayout abroadTradeButton,
      @NonNull TextView bitthumbText, @NonNull TextView bitthumbTitle, @NonNull TextView coinoneText,
      @NonNull TextView coinoneTitle, @NonNull LinearLayout korChartButton,
      @NonNull LinearLayout korTradeButton, @NonNull TextView korbitText,
      @NonNull TextView korbitTitle, @NonNull TextView nowText, @NonNull TextView nowpriceText,
      @NonNull TextView premiumText, @NonNull BubbleSeekBar seekbar,
      @NonNull RelativeLayout upbitLayout, @NonNull TextView upbitText,
      @NonNull TextView upbitTitle, @NonNull TextView usdKrwPriceText,
      @NonNull TextView usdPriceText) {
    this.rootView = rootView;
    this.abroadChartButton = abroadChartButton;
    this.abroadTradeButton = abroadTradeButton;
    this.bitthumbText = bitthumbText;
    this.bitthumbTitle = bitthumbTitle;
    this.coinoneText = coinoneText;
    this.coinoneTitle = coinoneTitle;
    this.korChartButton = korChartButton;
    this.korTradeButton = korTradeButton;
    this.korbitText = korbitText;
    this.korbitTitle = korbitTitle;
    this.nowText = nowText;
    this.nowpriceText = nowpriceText;
    this.premiumText = premiumText;
    this.seekbar = seekbar;
    this.upbitLayout = upbitLayout;
    this.upbitText = upbitText;
    this.upbitTitle = upbitTitle;
    this.usdKrwPriceText = usdKrwPriceText;
    this.usdPriceText = usdPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardCoinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardCoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is used only for layout parameters. With attachToParent true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.standard_coin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardCoinViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order. Each break leaves id on the child that failed, so only the
    // first missing child is reported, even if several are absent.
    missingId: {
      id = R.id.abroad_chart_button;
      LinearLayout abroadChartButton = ViewBindings.findChildViewById(rootView, id);
      if (abroadChartButton == null) {
        break missingId;
      }

      id = R.id.abroad_trade_button;
      LinearLayout abroadTradeButton = ViewBindings.findChildViewById(rootView, id);
      if (abroadTradeButton == null) {
        break missingId;
      }

      id = R.id.bitthumb_text;
      TextView bitthumbText = ViewBindings.findChildViewById(rootView, id);
      if (bitthumbText == null) {
        break missingId;
      }

      id = R.id.bitthumb_title;
      TextView bitthumbTitle = ViewBindings.findChildViewById(rootView, id);
      if (bitthumbTitle == null) {
        break missingId;
      }

      id = R.id.coinone_text;
      TextView coinoneText = ViewBindings.findChildViewById(rootView, id);
      if (coinoneText == null) {
        break missingId;
      }

      id = R.id.coinone_title;
      TextView coinoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinoneTitle == null) {
        break missingId;
      }

      id = R.id.kor_chart_button;
      LinearLayout korChartButton = ViewBindings.findChildViewById(rootView, id);
      if (korChartButton == null) {
        break missingId;
      }

      id = R.id.kor_trade_button;
      LinearLayout korTradeButton = ViewBindings.findChildViewById(rootView, id);
      if (korTradeButton == null) {
        break missingId;
      }

      id = R.id.korbit_text;
      TextView korbitText = ViewBindings.findChildViewById(rootView, id);
      if (korbitText == null) {
        break missingId;
      }

      id = R.id.korbit_title;
      TextView korbitTitle = ViewBindings.findChildViewById(rootView, id);
      if (korbitTitle == null) {
        break missingId;
      }

      id = R.id.now_text;
      TextView nowText = ViewBindings.findChildViewById(rootView, id);
      if (nowText == null) {
        break missingId;
      }

      id = R.id.nowprice_text;
      TextView nowpriceText = ViewBindings.findChildViewById(rootView, id);
      if (nowpriceText == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this ID that is not a BubbleSeekBar fails
      // with ClassCastException on assignment, not with the missing-view exception.
      id = R.id.seekbar;
      BubbleSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.upbit_layout;
      RelativeLayout upbitLayout = ViewBindings.findChildViewById(rootView, id);
      if (upbitLayout == null) {
        break missingId;
      }

      id = R.id.upbit_text;
      TextView upbitText = ViewBindings.findChildViewById(rootView, id);
      if (upbitText == null) {
        break missingId;
      }

      id = R.id.upbit_title;
      TextView upbitTitle = ViewBindings.findChildViewById(rootView, id);
      if (upbitTitle == null) {
        break missingId;
      }

      id = R.id.usd_krw_price_text;
      TextView usdKrwPriceText = ViewBindings.findChildViewById(rootView, id);
      if (usdKrwPriceText == null) {
        break missingId;
      }

      id = R.id.usd_price_text;
      TextView usdPriceText = ViewBindings.findChildViewById(rootView, id);
      if (usdPriceText == null) {
        break missingId;
      }

      // The order here mirrors the constructor's parameter list, and the root is cast unchecked to
      // LinearLayout.
      return new StandardCoinViewBinding((LinearLayout) rootView, abroadChartButton,
          abroadTradeButton, bitthumbText, bitthumbTitle, coinoneText, coinoneTitle, korChartButton,
          korTradeButton, korbitText, korbitTitle, nowText, nowpriceText, premiumText, seekbar,
          upbitLayout, upbitText, upbitTitle, usdKrwPriceText, usdPriceText);
    }
    // This is reached only by a break. The resource name has the form package:id/entry, for
    // example com.ralnetix.coinmaster:id/premium_text when premium_text is the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

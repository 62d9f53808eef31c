/*
 * Holds typed references to the views of the coin_view layout, so callers reach each view without
 * looking it up by id. inflate builds R.layout.coin_view and hands the root to bind. bind looks up
 * 32 child ids in alphabetical order and passes the views, with the root cast to LinearLayout, to
 * the private constructor. An instance exists only when every id was found; otherwise bind throws
 * a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Immutable once built: every field is final and set only in the private constructor, which only
 * bind calls, so outside code gets instances only through inflate or bind.
 */
public final class CoinViewBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the LinearLayout it was cast to; getRoot returns this same
   * object, and every public field is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the id of the same name in snake case, for
   * example abroadChartButton from R.id.abroad_chart_button; being public and final, callers read
   * them directly but cannot replace them.
   */
  @NonNull
  public final LinearLayout abroadChartButton;

  @NonNull
  public final LinearLayout abroadTradeButton;

  @NonNull
  public final RelativeLayout bitthumbLayout;

  @NonNull
  public final TextView bitthumbText;

  @NonNull
  public final TextView bitthumbTitle;

  @NonNull
  public final RelativeLayout btcLayout;

  @NonNull
  public final TextView btcText;

  @NonNull
  public final TextView btcTitle;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final RelativeLayout coinoneLayout;

  @NonNull
  public final TextView coinoneText;

  @NonNull
  public final TextView coinoneTitle;

  @NonNull
  public final LinearLayout korChartButton;

  @NonNull
  public final LinearLayout korTradeButton;

  @NonNull
  public final RelativeLayout korbitLayout;

  @NonNull
  public final TextView korbitText;

  @NonNull
  public final TextView korbitTitle;

  @NonNull
  public final TextView koreaPremium;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final TextView nowpriceText;

  @NonNull
  public final LinearLayout positionButton;

  @NonNull
  public final ImageView premiumButton;

  @NonNull
  public final TextView premiumText;

  /**
   * The view under R.id.seekbar is typed as the library class BubbleSeekBar. If the layout puts a
   * different class under this or any other id, the assignment in bind throws a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final BubbleSeekBar seekbar;

  @NonNull
  public final TextView touch;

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

  @NonNull
  public final TextView usdTitle;

  private CoinViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abroadChartButton,
      @NonNull LinearLayout abroadTradeButton, @NonNull RelativeLayout bitthumbLayout,
      @NonNull TextView bitthumbText, @NonNull TextView bitthumbTitle,
      @NonNull RelativeLayout btcLayout, @NonNull TextView btcText, @NonNull TextView btcTitle,
      @NonNull ImageView coinIcon, @NonNull TextView coinName,
      @NonNull RelativeLayout coinoneLayout, @NonNull TextView coinoneText,
      @NonNull TextView coinoneTitle, @NonNull LinearLayout korChartButton,
      @NonNull LinearLayout korTradeButton, @NonNull RelativeLayout korbitLayout,
      @NonNull TextView korbitText, @NonNull TextView korbitTitle, @NonNull TextView koreaPremium,
      @NonNull TextView nowText, @NonNull TextView nowpriceText,
      @NonNull LinearLayout positionButton, @NonNull ImageView premiumButton,
      @NonNull TextView premiumText,
      @NonNull BubbleSeekBar seekbar, @NonNull TextView touch, @NonNull RelativeLayout upbitLayout,
      @NonNull TextView upbitText, @NonNull TextView upbitTitle, @NonNull TextView usdKrwPriceText,
      @NonNull TextView usdPriceText, @NonNull TextView usdTitle) {
    this.rootView = rootView;
    this.abroadChartButton = abroadChartButton;
    this.abroadTradeButton = abroadTradeButton;
    this.bitthumbLayout = bitthumbLayout;
    this.bitthumbText = bitthumbText;
    this.bitthumbTitle = bitthumbTitle;
    this.btcLayout = btcLayout;
    this.btcText = btcText;
    this.btcTitle = btcTitle;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinoneLayout = coinoneLayout;
    this.coinoneText = coinoneText;
    this.coinoneTitle = coinoneTitle;
    this.korChartButton = korChartButton;
    this.korTradeButton = korTradeButton;
    this.korbitLayout = korbitLayout;
    this.korbitText = korbitText;
    this.korbitTitle = korbitTitle;
    this.koreaPremium = koreaPremium;
    this.nowText = nowText;
    this.nowpriceText = nowpriceText;
    this.positionButton = positionButton;
    this.premiumButton = premiumButton;
    this.premiumText = premiumText;
    this.seekbar = seekbar;
    this.touch = touch;
    this.upbitLayout = upbitLayout;
    this.upbitText = upbitText;
    this.upbitTitle = upbitTitle;
    this.usdKrwPriceText = usdKrwPriceText;
    this.usdPriceText = usdPriceText;
    this.usdTitle = usdTitle;
  }

  /**
   * Returns the stored root itself, so attaching or removing it affects the same tree the fields
   * point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so root layout attributes that depend on a parent are not applied and
   * the result is attached to nothing.
   */
  @NonNull
  public static CoinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the parent to inflater.inflate lets it build layout params suited to that parent, while
   * the false flag stops it attaching. Attaching happens here only when attachToParent is true,
   * and then parent must not be null because addView is called on it directly.
   */
  @NonNull
  public static CoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.coin_view is the one layout whose ids this class expects; bind rejects a tree that
    // lacks any of them.
    View root = inflater.inflate(R.layout.coin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, such as one inflated elsewhere, as long as it holds all 32
   * ids. A rootView that is a ViewGroup of another class passes every lookup and then fails the
   * final cast with a ClassCastException.
   */
  @NonNull
  public static CoinViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the error code below with a single break,
    // while the success path returns from inside it; id always holds the last id tried, which is
    // the missing one when the block is left.
    missingId: {
      id = R.id.abroad_chart_button;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has this id; a rootView that is not a ViewGroup
      // gives null here, so the error names abroad_chart_button.
      LinearLayout abroadChartButton = ViewBindings.findChildViewById(rootView, id);
      if (abroadChartButton == null) {
        break missingId;
      }

      id = R.id.abroad_trade_button;
      LinearLayout abroadTradeButton = ViewBindings.findChildViewById(rootView, id);
      if (abroadTradeButton == null) {
        break missingId;
      }

      id = R.id.bitthumb_layout;
      RelativeLayout bitthumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (bitthumbLayout == null) {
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

      id = R.id.btc_layout;
      RelativeLayout btcLayout = ViewBindings.findChildViewById(rootView, id);
      if (btcLayout == null) {
        break missingId;
      }

      id = R.id.btc_text;
      TextView btcText = ViewBindings.findChildViewById(rootView, id);
      if (btcText == null) {
        break missingId;
      }

      id = R.id.btc_title;
      TextView btcTitle = ViewBindings.findChildViewById(rootView, id);
      if (btcTitle == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coinone_layout;
      RelativeLayout coinoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinoneLayout == null) {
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

      id = R.id.korbit_layout;
      RelativeLayout korbitLayout = ViewBindings.findChildViewById(rootView, id);
      if (korbitLayout == null) {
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

      id = R.id.korea_premium;
      TextView koreaPremium = ViewBindings.findChildViewById(rootView, id);
      if (koreaPremium == null) {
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

      id = R.id.position_button;
      LinearLayout positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      ImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // For example, if both seekbar and usd_title were absent, the break here fires first, so the
      // message names seekbar and usd_title is never looked up.
      BubbleSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.touch;
      TextView touch = ViewBindings.findChildViewById(rootView, id);
      if (touch == null) {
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

      id = R.id.usd_title;
      TextView usdTitle = ViewBindings.findChildViewById(rootView, id);
      if (usdTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the LinearLayout cast is the last step that
      // can fail.
      return new CoinViewBinding((LinearLayout) rootView, abroadChartButton, abroadTradeButton,
          bitthumbLayout, bitthumbText, bitthumbTitle, btcLayout, btcText, btcTitle, coinIcon,
          coinName, coinoneLayout, coinoneText, coinoneTitle, korChartButton, korTradeButton,
          korbitLayout, korbitText, korbitTitle, koreaPremium, nowText, nowpriceText,
          positionButton, premiumButton, premiumText, seekbar, touch, upbitLayout, upbitText,
          upbitTitle, usdKrwPriceText, usdPriceText, usdTitle);
    }
    // This point is reached only through a break. It resolves the numeric id to its full name, for
    // example com.ralnetix.coinmaster:id/usd_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id has no resource name, and that
    // exception would then surface instead of this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to every view in the coin detail layout, including a LineChart, a WebView
 * and several text fields. The inflate overloads inflate the layout and then call bind; bind can
 * also be called on a root inflated elsewhere. bind looks up each required child by id in a fixed
 * order, throws NullPointerException naming the first missing id, and otherwise passes all found
 * views to the private constructor. No state exists beyond these final references, and nothing is
 * read from or written to the views.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentCoinDetailBinding implements ViewBinding {
  /**
   * The inflated root. It is cast to LinearLayout in bind, so a layout with a different root type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableSupply;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView change1h;

  @NonNull
  public final TextView change24h;

  @NonNull
  public final TextView change7d;

  @NonNull
  public final ImageView check;

  /**
   * A LineChart in this layout, unlike the CombinedChart held under the same id name in the chart
   * binding; each binding casts to the type its own layout declares.
   */
  @NonNull
  public final LineChart coinChart;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinMarketCap;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinRank;

  @NonNull
  public final TextView coinSymbol;

  @NonNull
  public final LinearLayout coinmarketcapButton;

  @NonNull
  public final CardView content;

  /**
   * The same object as rootView, taken from the root in bind rather than found as a child, so it
   * needs no presence check.
   */
  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final LinearLayout exchangeLayout;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout starButton;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final WebView timelineWebview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalSupply;

  @NonNull
  public final FrameLayout twitterLayout;

  @NonNull
  public final TextView unitButton;

  @NonNull
  public final TextView volume;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that all 29 view
   * arguments are non-null before calling it.
   */
  private FragmentCoinDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableSupply, @NonNull ImageView back, @NonNull TextView change,
      @NonNull TextView change1h, @NonNull TextView change24h, @NonNull TextView change7d,
      @NonNull ImageView check, @NonNull LineChart coinChart, @NonNull ImageView coinIcon,
      @NonNull TextView coinMarketCap, @NonNull TextView coinName, @NonNull TextView coinPrice,
      @NonNull TextView coinRank, @NonNull TextView coinSymbol,
      @NonNull LinearLayout coinmarketcapButton, @NonNull CardView content,
      @NonNull LinearLayout contentMain, @NonNull LinearLayout exchangeLayout,
      @NonNull TextView highText, @NonNull TextView lowText, @NonNull ProgressBar progress,
      @NonNull LinearLayout starButton, @NonNull ImageView starIcon, @NonNull WebView timelineWebview,
      @NonNull TextView title, @NonNull TextView totalSupply, @NonNull FrameLayout twitterLayout,
      @NonNull TextView unitButton, @NonNull TextView volume) {
    this.rootView = rootView;
    this.availableSupply = availableSupply;
    this.back = back;
    this.change = change;
    this.change1h = change1h;
    this.change24h = change24h;
    this.change7d = change7d;
    this.check = check;
    this.coinChart = coinChart;
    this.coinIcon = coinIcon;
    this.coinMarketCap = coinMarketCap;
    this.coinName = coinName;
    this.coinPrice = coinPrice;
    this.coinRank = coinRank;
    this.coinSymbol = coinSymbol;
    this.coinmarketcapButton = coinmarketcapButton;
    this.content = content;
    this.contentMain = contentMain;
    this.exchangeLayout = exchangeLayout;
    this.highText = highText;
    this.lowText = lowText;
    this.progress = progress;
    this.starButton = starButton;
    this.starIcon = starIcon;
    this.timelineWebview = timelineWebview;
    this.title = title;
    this.totalSupply = totalSupply;
    this.twitterLayout = twitterLayout;
    this.unitButton = unitButton;
    this.volume = volume;
  }

  /**
   * Returns the root as LinearLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent layout params apply to the root and it is not attached; the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, which bind needs;
    // the parent is still passed so that layout params match it. Attaching happens afterwards only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_coin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, which must be a LinearLayout. Checks run in the written
   * order, so when several views are absent the message names only the first one reached.
   */
  @NonNull
  public static FragmentCoinDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`; a missing view breaks out to report that id.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was searched for,
    // which the code after the block reports; success returns from inside and skips the throw.
    missingId: {
      id = R.id.available_supply;
      // Finds a descendant of the root by id; assigning it to TextView means the layout must
      // declare a TextView under this id.
      TextView availableSupply = ViewBindings.findChildViewById(rootView, id);
      if (availableSupply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change1h;
      TextView change1h = ViewBindings.findChildViewById(rootView, id);
      if (change1h == null) {
        break missingId;
      }

      id = R.id.change24h;
      TextView change24h = ViewBindings.findChildViewById(rootView, id);
      if (change24h == null) {
        break missingId;
      }

      id = R.id.change7d;
      TextView change7d = ViewBindings.findChildViewById(rootView, id);
      if (change7d == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.coinChart;
      LineChart coinChart = ViewBindings.findChildViewById(rootView, id);
      if (coinChart == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_market_cap;
      TextView coinMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (coinMarketCap == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coin_price;
      TextView coinPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinPrice == null) {
        break missingId;
      }

      id = R.id.coin_rank;
      TextView coinRank = ViewBindings.findChildViewById(rootView, id);
      if (coinRank == null) {
        break missingId;
      }

      id = R.id.coin_symbol;
      TextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.coinmarketcap_button;
      LinearLayout coinmarketcapButton = ViewBindings.findChildViewById(rootView, id);
      if (coinmarketcapButton == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root doubles as contentMain with no lookup, so id keeps the previous value and only
      // the cast can fail.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.exchange_layout;
      LinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = R.id.high_text;
      TextView highText = ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.low_text;
      TextView lowText = ViewBindings.findChildViewById(rootView, id);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.star_button;
      LinearLayout starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.star_icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.timeline_webview;
      // The WebView is bound like any other view; bind only finds and stores it and does no setup
      // on it.
      WebView timelineWebview = ViewBindings.findChildViewById(rootView, id);
      if (timelineWebview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_supply;
      TextView totalSupply = ViewBindings.findChildViewById(rootView, id);
      if (totalSupply == null) {
        break missingId;
      }

      id = R.id.twitter_layout;
      FrameLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.unit_button;
      TextView unitButton = ViewBindings.findChildViewById(rootView, id);
      if (unitButton == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; rootView appears twice in the result, as the
      // root and as contentMain.
      return new FragmentCoinDetailBinding((LinearLayout) rootView, availableSupply, back, change,
          change1h, change24h, change7d, check, coinChart, coinIcon, coinMarketCap, coinName,
          coinPrice, coinRank, coinSymbol, coinmarketcapButton, content, contentMain, exchangeLayout,
          highText, lowText, progress, starButton, starIcon, timelineWebview, title, totalSupply,
          twitterLayout, unitButton, volume);
    }
    // Builds the message from the resource name of the id left by the failed lookup. For example,
    // if twitter_layout is absent, id is R.id.twitter_layout when the block exits, and that name
    // appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the coin_item layout. The inflate methods build the view tree and hand it to bind, which
 * finds nine required children in a fixed order, stores them in final fields and throws on the
 * first one absent. The children are the coin row and its body, the text views for name, symbol,
 * rank, price and change24h, the icon image, and an MPAndroidChart LineChart.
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
import com.github.mikephil.charting.charts.LineChart;

public final class CoinItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.coin as its own view, separate from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout coin;

  @NonNull
  public final LinearLayout coinBody;

  @NonNull
  public final TextView coinChange24h;

  /**
   * The lookup is generic, so the view at coin_graph must be a LineChart or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final LineChart coinGraph;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinRank;

  @NonNull
  public final TextView coinSymbol;

  /**
   * Private; bind calls it only after all nine lookups succeed, keeping every field non-null.
   */
  private CoinItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout coin,
      @NonNull LinearLayout coinBody, @NonNull TextView coinChange24h, @NonNull LineChart coinGraph,
      @NonNull ImageView coinIcon, @NonNull TextView coinName, @NonNull TextView coinPrice,
      @NonNull TextView coinRank, @NonNull TextView coinSymbol) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinBody = coinBody;
    this.coinChange24h = coinChange24h;
    this.coinGraph = coinGraph;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinPrice = coinPrice;
    this.coinRank = coinRank;
    this.coinSymbol = coinSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; addView then attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so after a break id names the failing
      // view.
      id = R.id.coin;
      RelativeLayout coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_body;
      LinearLayout coinBody = ViewBindings.findChildViewById(rootView, id);
      if (coinBody == null) {
        break missingId;
      }

      id = R.id.coin_change24h;
      TextView coinChange24h = ViewBindings.findChildViewById(rootView, id);
      if (coinChange24h == null) {
        break missingId;
      }

      id = R.id.coin_graph;
      LineChart coinGraph = ViewBindings.findChildViewById(rootView, id);
      if (coinGraph == null) {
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

      // rootView is cast to RelativeLayout, so a layout whose root is another type throws
      // ClassCastException.
      return new CoinItemBinding((RelativeLayout) rootView, coin, coinBody, coinChange24h, coinGraph,
          coinIcon, coinName, coinPrice, coinRank, coinSymbol);
    }
    // For example, if coin, coin_body and coin_change24h are found but coin_graph is absent, the
    // message is "Missing required view with ID: " plus a name ending in id/coin_graph.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

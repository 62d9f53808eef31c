/*
 * Holds typed references to the fourteen LinearLayout views of the coin_widget_configure layout,
 * whose root is a ScrollView. inflate builds R.layout.coin_widget_configure and passes the root to
 * bind. bind looks up the fourteen add_ ids in alphabetical order, casts the root to ScrollView
 * and hands everything to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming the first absent one, so an instance exists only when all fourteen
 * views were found.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetix.coinmaster.R;

public final class CoinWidgetConfigureBinding implements ViewBinding {
  /**
   * The root here is a ScrollView, unlike the LinearLayout roots of the other two bindings, so
   * getRoot returns a ScrollView and bind must be given one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field is the LinearLayout under the add_ id with the same suffix, for example addAda from
   * R.id.add_ada; all fourteen share one type, so callers can handle them the same way.
   */
  @NonNull
  public final LinearLayout addAda;

  @NonNull
  public final LinearLayout addBch;

  @NonNull
  public final LinearLayout addBtc;

  @NonNull
  public final LinearLayout addBtg;

  @NonNull
  public final LinearLayout addDash;

  @NonNull
  public final LinearLayout addEos;

  @NonNull
  public final LinearLayout addEtc;

  @NonNull
  public final LinearLayout addEth;

  @NonNull
  public final LinearLayout addIota;

  @NonNull
  public final LinearLayout addLtc;

  @NonNull
  public final LinearLayout addQtum;

  @NonNull
  public final LinearLayout addXmr;

  @NonNull
  public final LinearLayout addXrp;

  @NonNull
  public final LinearLayout addZec;

  /**
   * Called only from bind, after every argument has been checked against null.
   */
  private CoinWidgetConfigureBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addAda,
      @NonNull LinearLayout addBch, @NonNull LinearLayout addBtc, @NonNull LinearLayout addBtg,
      @NonNull LinearLayout addDash, @NonNull LinearLayout addEos, @NonNull LinearLayout addEtc,
      @NonNull LinearLayout addEth, @NonNull LinearLayout addIota, @NonNull LinearLayout addLtc,
      @NonNull LinearLayout addQtum, @NonNull LinearLayout addXmr, @NonNull LinearLayout addXrp,
      @NonNull LinearLayout addZec) {
    this.rootView = rootView;
    this.addAda = addAda;
    this.addBch = addBch;
    this.addBtc = addBtc;
    this.addBtg = addBtg;
    this.addDash = addDash;
    this.addEos = addEos;
    this.addEtc = addEtc;
    this.addEth = addEth;
    this.addIota = addIota;
    this.addLtc = addLtc;
    this.addQtum = addQtum;
    this.addXmr = addXmr;
    this.addXrp = addXrp;
    this.addZec = addZec;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so root attributes that need a parent are not applied and the result is
   * detached.
   */
  @NonNull
  public static CoinWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only to shape the root's layout params. Attaching is done by
   * addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CoinWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the fourteen ids must resolve under rootView, and the order of the lookups
   * decides which id the error names.
   */
  @NonNull
  public static CoinWidgetConfigureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if add_ada is missing, the first break fires with id still set to
      // R.id.add_ada, and none of the other thirteen lookups run.
      id = R.id.add_ada;
      LinearLayout addAda = ViewBindings.findChildViewById(rootView, id);
      if (addAda == null) {
        break missingId;
      }

      id = R.id.add_bch;
      LinearLayout addBch = ViewBindings.findChildViewById(rootView, id);
      if (addBch == null) {
        break missingId;
      }

      id = R.id.add_btc;
      LinearLayout addBtc = ViewBindings.findChildViewById(rootView, id);
      if (addBtc == null) {
        break missingId;
      }

      id = R.id.add_btg;
      LinearLayout addBtg = ViewBindings.findChildViewById(rootView, id);
      if (addBtg == null) {
        break missingId;
      }

      id = R.id.add_dash;
      LinearLayout addDash = ViewBindings.findChildViewById(rootView, id);
      if (addDash == null) {
        break missingId;
      }

      id = R.id.add_eos;
      LinearLayout addEos = ViewBindings.findChildViewById(rootView, id);
      if (addEos == null) {
        break missingId;
      }

      id = R.id.add_etc;
      LinearLayout addEtc = ViewBindings.findChildViewById(rootView, id);
      if (addEtc == null) {
        break missingId;
      }

      id = R.id.add_eth;
      LinearLayout addEth = ViewBindings.findChildViewById(rootView, id);
      if (addEth == null) {
        break missingId;
      }

      id = R.id.add_iota;
      LinearLayout addIota = ViewBindings.findChildViewById(rootView, id);
      if (addIota == null) {
        break missingId;
      }

      id = R.id.add_ltc;
      LinearLayout addLtc = ViewBindings.findChildViewById(rootView, id);
      if (addLtc == null) {
        break missingId;
      }

      id = R.id.add_qtum;
      LinearLayout addQtum = ViewBindings.findChildViewById(rootView, id);
      if (addQtum == null) {
        break missingId;
      }

      id = R.id.add_xmr;
      LinearLayout addXmr = ViewBindings.findChildViewById(rootView, id);
      if (addXmr == null) {
        break missingId;
      }

      id = R.id.add_xrp;
      LinearLayout addXrp = ViewBindings.findChildViewById(rootView, id);
      if (addXrp == null) {
        break missingId;
      }

      id = R.id.add_zec;
      LinearLayout addZec = ViewBindings.findChildViewById(rootView, id);
      if (addZec == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on the type of rootView itself; a ViewGroup of
      // another class passes every lookup and then throws ClassCastException here.
      return new CoinWidgetConfigureBinding((ScrollView) rootView, addAda, addBch, addBtc, addBtg,
          addDash, addEos, addEtc, addEth, addIota, addLtc, addQtum, addXmr, addXrp, addZec);
    }
    // Reached only through a break. The message carries the full name, for example
    // com.ralnetix.coinmaster:id/add_zec.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if id has no resource name, so
    // that exception can surface in place of this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

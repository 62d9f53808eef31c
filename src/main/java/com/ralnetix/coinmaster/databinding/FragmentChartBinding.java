/*
 * Holds typed references to every view in the chart layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind finds each
 * required child by id in a fixed order, stops at the first one that is absent and throws with
 * that id's resource name, and otherwise hands all the views to the private constructor. The
 * finished object only holds references; it keeps no other state and never changes the views.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentChartBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the root to LinearLayout, so a layout whose root is another type
   * fails there with ClassCastException before any object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox bollingerToggle;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final ImageView check;

  /**
   * A CombinedChart here, while rsiChart and testChart are LineChart; the view declared under each
   * id in the layout must match the type given in bind.
   */
  @NonNull
  public final CombinedChart coinChart;

  @NonNull
  public final TextView companyButton;

  @NonNull
  public final CardView content;

  /**
   * The same object as rootView: bind takes it from the root itself rather than from a child
   * lookup, so it is always present once bind succeeds.
   */
  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView currencyIcon;

  @NonNull
  public final CheckBox fiboToggle;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lastValueText;

  @NonNull
  public final TextView lastValueUnitText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final LinearLayout maGuide;

  @NonNull
  public final CheckBox maLineToggle;

  @NonNull
  public final TextView marketInfo;

  @NonNull
  public final LinearLayout marketLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox qqeToggle;

  @NonNull
  public final LineChart rsiChart;

  @NonNull
  public final CheckBox rsiToggle;

  @NonNull
  public final LineChart testChart;

  @NonNull
  public final TextView unitButton;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView valueUnitText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView volumeUnitText;

  /**
   * Private, so instances come only from bind, which has already ensured every argument was found;
   * the constructor stores references and checks nothing itself.
   */
  private FragmentChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CheckBox bollingerToggle, @NonNull ImageView changeIcon,
      @NonNull TextView changeText, @NonNull ImageView check, @NonNull CombinedChart coinChart,
      @NonNull TextView companyButton, @NonNull CardView content,
      @NonNull LinearLayout contentMain, @NonNull TextView currency,
      @NonNull ImageView currencyIcon, @NonNull CheckBox fiboToggle, @NonNull ImageView flash,
      @NonNull TextView highText, @NonNull TextView lastValueText,
      @NonNull TextView lastValueUnitText, @NonNull TextView lowText,
      @NonNull LinearLayout maGuide, @NonNull CheckBox maLineToggle,
      @NonNull TextView marketInfo, @NonNull LinearLayout marketLayout,
      @NonNull ProgressBar progress, @NonNull CheckBox qqeToggle, @NonNull LineChart rsiChart,
      @NonNull CheckBox rsiToggle, @NonNull LineChart testChart, @NonNull TextView unitButton,
      @NonNull LinearLayout valueLayout, @NonNull TextView valueUnitText,
      @NonNull TextView volumeText, @NonNull TextView volumeUnitText) {
    this.rootView = rootView;
    this.back = back;
    this.bollingerToggle = bollingerToggle;
    this.changeIcon = changeIcon;
    this.changeText = changeText;
    this.check = check;
    this.coinChart = coinChart;
    this.companyButton = companyButton;
    this.content = content;
    this.contentMain = contentMain;
    this.currency = currency;
    this.currencyIcon = currencyIcon;
    this.fiboToggle = fiboToggle;
    this.flash = flash;
    this.highText = highText;
    this.lastValueText = lastValueText;
    this.lastValueUnitText = lastValueUnitText;
    this.lowText = lowText;
    this.maGuide = maGuide;
    this.maLineToggle = maLineToggle;
    this.marketInfo = marketInfo;
    this.marketLayout = marketLayout;
    this.progress = progress;
    this.qqeToggle = qqeToggle;
    this.rsiChart = rsiChart;
    this.rsiToggle = rsiToggle;
    this.testChart = testChart;
    this.unitButton = unitButton;
    this.valueLayout = valueLayout;
    this.valueUnitText = valueUnitText;
    this.volumeText = volumeText;
    this.volumeUnitText = volumeUnitText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the layout's own root; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout and a LinearLayout. Lookups run in the order
   * written, so if several views are absent only the earliest in this sequence is reported.
   */
  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`; a missing view breaks out to report that id.
    int id;
    // Every failed lookup jumps past the return to the throw below, with id still holding the id
    // that was being searched; a complete pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants for the id, and the result is assigned
      // to the declared view type, so the layout must use that class under this id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bollinger_toggle;
      CheckBox bollingerToggle = ViewBindings.findChildViewById(rootView, id);
      if (bollingerToggle == null) {
        break missingId;
      }

      id = R.id.change_icon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.change_text;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.coinChart;
      CombinedChart coinChart = ViewBindings.findChildViewById(rootView, id);
      if (coinChart == null) {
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

      // No lookup and no update of id: the root itself serves as contentMain, so this step can
      // fail only through the cast.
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

      id = R.id.fibo_toggle;
      CheckBox fiboToggle = ViewBindings.findChildViewById(rootView, id);
      if (fiboToggle == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.high_text;
      TextView highText = ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.last_value_text;
      TextView lastValueText = ViewBindings.findChildViewById(rootView, id);
      if (lastValueText == null) {
        break missingId;
      }

      id = R.id.last_value_unit_text;
      TextView lastValueUnitText = ViewBindings.findChildViewById(rootView, id);
      if (lastValueUnitText == null) {
        break missingId;
      }

      id = R.id.low_text;
      TextView lowText = ViewBindings.findChildViewById(rootView, id);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.ma_guide;
      LinearLayout maGuide = ViewBindings.findChildViewById(rootView, id);
      if (maGuide == null) {
        break missingId;
      }

      id = R.id.ma_line_toggle;
      CheckBox maLineToggle = ViewBindings.findChildViewById(rootView, id);
      if (maLineToggle == null) {
        break missingId;
      }

      id = R.id.market_info;
      TextView marketInfo = ViewBindings.findChildViewById(rootView, id);
      if (marketInfo == null) {
        break missingId;
      }

      id = R.id.market_layout;
      LinearLayout marketLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qqe_toggle;
      CheckBox qqeToggle = ViewBindings.findChildViewById(rootView, id);
      if (qqeToggle == null) {
        break missingId;
      }

      id = R.id.rsiChart;
      LineChart rsiChart = ViewBindings.findChildViewById(rootView, id);
      if (rsiChart == null) {
        break missingId;
      }

      id = R.id.rsi_toggle;
      CheckBox rsiToggle = ViewBindings.findChildViewById(rootView, id);
      if (rsiToggle == null) {
        break missingId;
      }

      id = R.id.testChart;
      LineChart testChart = ViewBindings.findChildViewById(rootView, id);
      if (testChart == null) {
        break missingId;
      }

      id = R.id.unit_button;
      TextView unitButton = ViewBindings.findChildViewById(rootView, id);
      if (unitButton == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.value_unit_text;
      TextView valueUnitText = ViewBindings.findChildViewById(rootView, id);
      if (valueUnitText == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.volume_unit_text;
      TextView volumeUnitText = ViewBindings.findChildViewById(rootView, id);
      if (volumeUnitText == null) {
        break missingId;
      }

      // Reached only after all 30 lookups found a view; rootView is passed both as the root and,
      // through contentMain, as a public field.
      return new FragmentChartBinding((LinearLayout) rootView, back, bollingerToggle, changeIcon,
          changeText, check, coinChart, companyButton, content, contentMain, currency, currencyIcon,
          fiboToggle, flash, highText, lastValueText, lastValueUnitText, lowText, maGuide,
          maLineToggle, marketInfo, marketLayout, progress, qqeToggle, rsiChart, rsiToggle,
          testChart, unitButton, valueLayout, valueUnitText, volumeText, volumeUnitText);
    }
    // Turns the numeric id left by the failing lookup into its resource name for the message. For
    // example, if flash is absent, id still holds R.id.flash, the block is left at that check, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

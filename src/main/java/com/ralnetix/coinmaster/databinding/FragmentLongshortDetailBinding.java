/*
 * Gives typed, final references to the views of the fragment_longshort_detail layout: four bar
 * charts, three text views named after the first three charts, coin icon and symbol views, a
 * progress bar and header views. inflate builds the tree from that layout and passes its root to
 * bind. bind checks each required id in a fixed order, then either calls the private constructor
 * or throws a NullPointerException naming the first missing id. The root must be a LinearLayout,
 * and contentMain is that same root.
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

import com.ralnetix.coinmaster.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentLongshortDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object bind stores in contentMain.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final BarChart chart1;

    @NonNull
    public final TextView chart1text;

    @NonNull
    public final BarChart chart2;

    @NonNull
    public final TextView chart2text;

    @NonNull
    public final BarChart chart3;

    @NonNull
    public final TextView chart3text;

    /**
     * Unlike the first three charts, chart4 has no text field, so bind requires no chart4text
     * view.
     */
    @NonNull
    public final BarChart chart4;

    @NonNull
    public final ImageView check;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView coinSymbol;

    @NonNull
    public final CardView content;

    /**
     * Assigned from the root view in bind, not from an id lookup.
     */
    @NonNull
    public final LinearLayout contentMain;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView unitButton;

    /**
     * Only bind calls this, once all lookups have found their views.
     */
    private FragmentLongshortDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView back, @NonNull BarChart chart1, @NonNull TextView chart1text,
            @NonNull BarChart chart2, @NonNull TextView chart2text, @NonNull BarChart chart3,
            @NonNull TextView chart3text, @NonNull BarChart chart4, @NonNull ImageView check,
            @NonNull ImageView coinIcon, @NonNull TextView coinSymbol, @NonNull CardView content,
            @NonNull LinearLayout contentMain, @NonNull ProgressBar progress,
            @NonNull TextView title, @NonNull TextView unitButton) {
        this.rootView = rootView;
        this.back = back;
        this.chart1 = chart1;
        this.chart1text = chart1text;
        this.chart2 = chart2;
        this.chart2text = chart2text;
        this.chart3 = chart3;
        this.chart3text = chart3text;
        this.chart4 = chart4;
        this.check = check;
        this.coinIcon = coinIcon;
        this.coinSymbol = coinSymbol;
        this.content = content;
        this.contentMain = contentMain;
        this.progress = progress;
        this.title = title;
        this.unitButton = unitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLongshortDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root's declared layout params are dropped, and the caller
        // must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLongshortDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A parent, when given, only supplies layout params, and
        // attaching is done by the addView below.
        View root = inflater.inflate(R.layout.fragment_longshort_detail, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLongshortDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // The first null ends the lookups. If both chart2 and coin_icon are absent, the message
        // names chart2 and coin_icon is never checked.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.chart1;
            // A view under chart1 that is not a BarChart fails the implicit cast with
            // ClassCastException, not the missing-view error.
            BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            id = R.id.chart1text;
            TextView chart1text = ViewBindings.findChildViewById(rootView, id);
            if (chart1text == null) {
                break missingId;
            }

            id = R.id.chart2;
            BarChart chart2 = ViewBindings.findChildViewById(rootView, id);
            if (chart2 == null) {
                break missingId;
            }

            id = R.id.chart2text;
            TextView chart2text = ViewBindings.findChildViewById(rootView, id);
            if (chart2text == null) {
                break missingId;
            }

            id = R.id.chart3;
            BarChart chart3 = ViewBindings.findChildViewById(rootView, id);
            if (chart3 == null) {
                break missingId;
            }

            id = R.id.chart3text;
            TextView chart3text = ViewBindings.findChildViewById(rootView, id);
            if (chart3text == null) {
                break missingId;
            }

            id = R.id.chart4;
            BarChart chart4 = ViewBindings.findChildViewById(rootView, id);
            if (chart4 == null) {
                break missingId;
            }

            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.coin_symbol;
            TextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
            if (coinSymbol == null) {
                break missingId;
            }

            id = R.id.content;
            CardView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast here, after content and before progress. A root that is not a
            // LinearLayout throws ClassCastException, and the last three ids are not checked.
            LinearLayout contentMain = (LinearLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.unit_button;
            TextView unitButton = ViewBindings.findChildViewById(rootView, id);
            if (unitButton == null) {
                break missingId;
            }

            return new FragmentLongshortDetailBinding((LinearLayout) rootView, back, chart1,
                    chart1text, chart2, chart2text, chart3, chart3text, chart4, check, coinIcon,
                    coinSymbol, content, contentMain, progress, title, unitButton);
        }
        // getResourceName turns the int id into package:type/entry form, so a missing unit_button
        // gives a message ending in id/unit_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

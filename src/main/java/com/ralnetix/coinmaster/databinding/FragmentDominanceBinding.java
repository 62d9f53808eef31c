/*
 * Gives typed, final references to the views of the fragment_dominance layout, so callers reach
 * its two line charts, text views, progress bar and image views without their own id lookups. The
 * inflate methods build the view tree from that layout and hand its root to bind. bind finds each
 * required child, then either calls the private constructor or throws a NullPointerException
 * naming the first missing id. The root must be a LinearLayout, and contentMain holds that same
 * root rather than a separate child.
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
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentDominanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LineChart capChart;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView coinMarketCap;

    @NonNull
    public final CardView content;

    /**
     * Not found by id: bind fills it with the root view itself, so contentMain and getRoot() are
     * the same object for every instance.
     */
    @NonNull
    public final LinearLayout contentMain;

    @NonNull
    public final LineChart dominanceChart;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView unitButton;

    private FragmentDominanceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView back, @NonNull LineChart capChart, @NonNull ImageView check,
            @NonNull TextView coinMarketCap, @NonNull CardView content,
            @NonNull LinearLayout contentMain, @NonNull LineChart dominanceChart,
            @NonNull ProgressBar progress, @NonNull TextView title, @NonNull TextView unitButton) {
        this.rootView = rootView;
        this.back = back;
        this.capChart = capChart;
        this.check = check;
        this.coinMarketCap = coinMarketCap;
        this.content = content;
        this.contentMain = contentMain;
        this.dominanceChart = dominanceChart;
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
    public static FragmentDominanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so layout params declared on the layout's root
        // are dropped and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDominanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent still supplies the root's
        // layout params, and any attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_dominance, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDominanceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first gap. If both back and title are
        // absent, the error names back and title is never checked.
        missingId: {
            id = R.id.back;
            // A view found under this id but of another class fails the implicit cast with
            // ClassCastException, not the missing-view error.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cap_chart;
            LineChart capChart = ViewBindings.findChildViewById(rootView, id);
            if (capChart == null) {
                break missingId;
            }

            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.coin_market_cap;
            TextView coinMarketCap = ViewBindings.findChildViewById(rootView, id);
            if (coinMarketCap == null) {
                break missingId;
            }

            id = R.id.content;
            CardView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast here, before dominanceChart is looked up, so a root that is not a
            // LinearLayout throws ClassCastException even when later views are missing.
            LinearLayout contentMain = (LinearLayout) rootView;

            id = R.id.dominance_chart;
            LineChart dominanceChart = ViewBindings.findChildViewById(rootView, id);
            if (dominanceChart == null) {
                break missingId;
            }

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

            return new FragmentDominanceBinding((LinearLayout) rootView, back, capChart, check,
                    coinMarketCap, content, contentMain, dominanceChart, progress, title,
                    unitButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // title yields a message ending in id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the views of the fragment_global layout: a CommonTabLayout, a
 * ViewPager, several LinearLayout views, refresh text and image views. inflate builds the tree
 * from that layout and passes its root to bind. bind looks up every required child by id in a
 * fixed order, then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout, and
 * contentMain is that root itself, not a child found by id.
 */
package com.ralnetix.coinmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.R;
import com.flyco.tablayout.CommonTabLayout;

public final class FragmentGlobalBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind stores the same object in contentMain, so both fields point to one
     * view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomMenu;

    /**
     * Declared as plain View, so any view class with the center_base id satisfies bind. The typed
     * fields instead fail with ClassCastException when the found view has another class.
     */
    @NonNull
    public final View centerBase;

    @NonNull
    public final View centerBase2;

    @NonNull
    public final ImageView check;

    @NonNull
    public final CardView content;

    /**
     * Filled by bind from the root view, not from an id lookup.
     */
    @NonNull
    public final LinearLayout contentMain;

    @NonNull
    public final ImageView currency;

    @NonNull
    public final LinearLayout globalButton;

    @NonNull
    public final LinearLayout localButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout refreshBottom;

    @NonNull
    public final TextView refreshTimeText;

    @NonNull
    public final LinearLayout rssButton;

    @NonNull
    public final ImageView search;

    @NonNull
    public final CommonTabLayout tab;

    @NonNull
    public final LinearLayout thumbButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Only bind calls this, after every lookup has returned a view, so no field is left null.
     */
    private FragmentGlobalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomMenu, @NonNull View centerBase,
            @NonNull View centerBase2, @NonNull ImageView check, @NonNull CardView content,
            @NonNull LinearLayout contentMain, @NonNull ImageView currency,
            @NonNull LinearLayout globalButton, @NonNull LinearLayout localButton,
            @NonNull ProgressBar progress, @NonNull RelativeLayout refreshBottom,
            @NonNull TextView refreshTimeText, @NonNull LinearLayout rssButton,
            @NonNull ImageView search, @NonNull CommonTabLayout tab,
            @NonNull LinearLayout thumbButton, @NonNull TextView title,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.centerBase = centerBase;
        this.centerBase2 = centerBase2;
        this.check = check;
        this.content = content;
        this.contentMain = contentMain;
        this.currency = currency;
        this.globalButton = globalButton;
        this.localButton = localButton;
        this.progress = progress;
        this.refreshBottom = refreshBottom;
        this.refreshTimeText = refreshTimeText;
        this.rssButton = rssButton;
        this.search = search;
        this.tab = tab;
        this.thumbButton = thumbButton;
        this.title = title;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params set on the layout's root are dropped and the caller
        // must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGlobalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A parent, if given, still shapes the root's layout
        // params, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_global, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGlobalBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // The order of lookups decides the message. With both search and viewpager missing, search
        // is reported and viewpager is never looked up.
        missingId: {
            id = R.id.bottom_menu;
            LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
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

            id = R.id.content;
            CardView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, between the content and currency lookups. A
            // root of another type therefore throws ClassCastException, and the ids after content
            // go unchecked.
            LinearLayout contentMain = (LinearLayout) rootView;

            id = R.id.currency;
            ImageView currency = ViewBindings.findChildViewById(rootView, id);
            if (currency == null) {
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

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refresh_bottom;
            RelativeLayout refreshBottom = ViewBindings.findChildViewById(rootView, id);
            if (refreshBottom == null) {
                break missingId;
            }

            id = R.id.refresh_time_text;
            TextView refreshTimeText = ViewBindings.findChildViewById(rootView, id);
            if (refreshTimeText == null) {
                break missingId;
            }

            id = R.id.rss_button;
            LinearLayout rssButton = ViewBindings.findChildViewById(rootView, id);
            if (rssButton == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.tab;
            // The view under R.id.tab must be a CommonTabLayout, or the assignment throws
            // ClassCastException before the null check.
            CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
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

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast for rootView gives the same
            // object already held in contentMain.
            return new FragmentGlobalBinding((LinearLayout) rootView, bottomMenu, centerBase,
                    centerBase2, check, content, contentMain, currency, globalButton, localButton,
                    progress, refreshBottom, refreshTimeText, rssButton, search, tab, thumbButton,
                    title, viewpager);
        }
        // getResourceName maps the int id to its package:type/entry form, so a missing viewpager
        // gives a message ending in id/viewpager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

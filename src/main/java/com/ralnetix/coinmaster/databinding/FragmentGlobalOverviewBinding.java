/*
 * Gives typed, final references to the views of the fragment_global_overview layout, including a
 * SlidingTabLayout, a ViewPager, several LinearLayout views and refresh text. inflate builds the
 * tree from that layout and hands its root to bind. bind looks up every required child by id in a
 * fixed order, then either calls the private constructor or throws a NullPointerException naming
 * the first missing id. The root must be a RelativeLayout. No public field refers to it, so it is
 * reached only through getRoot.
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
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentGlobalOverviewBinding implements ViewBinding {
    /**
     * The RelativeLayout that getRoot returns. It is not looked up by id but is the very view
     * passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomMenu;

    /**
     * Typed as plain View, so whatever view class carries center_base is accepted. The typed
     * fields instead throw ClassCastException in bind when the found view has another class.
     */
    @NonNull
    public final View centerBase;

    @NonNull
    public final View centerBase2;

    @NonNull
    public final ImageView check;

    @NonNull
    public final CardView content;

    @NonNull
    public final LinearLayout globalButton;

    @NonNull
    public final LinearLayout localButton;

    @NonNull
    public final LinearLayout portfolioButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout refreshBottom;

    @NonNull
    public final TextView refreshTimeText;

    @NonNull
    public final SlidingTabLayout tab;

    @NonNull
    public final LinearLayout thumbButton;

    @NonNull
    public final ImageView thumbUp;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private: bind is its only caller and passes a found view for each field.
     */
    private FragmentGlobalOverviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomMenu, @NonNull View centerBase,
            @NonNull View centerBase2, @NonNull ImageView check, @NonNull CardView content,
            @NonNull LinearLayout globalButton, @NonNull LinearLayout localButton,
            @NonNull LinearLayout portfolioButton, @NonNull ProgressBar progress,
            @NonNull RelativeLayout refreshBottom, @NonNull TextView refreshTimeText,
            @NonNull SlidingTabLayout tab, @NonNull LinearLayout thumbButton,
            @NonNull ImageView thumbUp, @NonNull TextView title, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.centerBase = centerBase;
        this.centerBase2 = centerBase2;
        this.check = check;
        this.content = content;
        this.globalButton = globalButton;
        this.localButton = localButton;
        this.portfolioButton = portfolioButton;
        this.progress = progress;
        this.refreshBottom = refreshBottom;
        this.refreshTimeText = refreshTimeText;
        this.tab = tab;
        this.thumbButton = thumbButton;
        this.thumbUp = thumbUp;
        this.title = title;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGlobalOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's declared layout params are lost and the
        // caller must place getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGlobalOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only provides layout params, and
        // the explicit addView below performs the attach.
        View root = inflater.inflate(R.layout.fragment_global_overview, parent, false);
        // Passing true with a null parent fails on addView, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGlobalOverviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id is reassigned before each lookup and the block is left at the first null. A layout
        // lacking both portfolio_button and title therefore reports portfolio_button.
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

            id = R.id.portfolio_button;
            LinearLayout portfolioButton = ViewBindings.findChildViewById(rootView, id);
            if (portfolioButton == null) {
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

            id = R.id.tab;
            // The view under R.id.tab must be a SlidingTabLayout, or the implicit cast throws
            // ClassCastException instead of the missing-view error.
            SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.thumb_button;
            LinearLayout thumbButton = ViewBindings.findChildViewById(rootView, id);
            if (thumbButton == null) {
                break missingId;
            }

            // The resource id is named thumbUp, so renaming it in the layout requires changing
            // this reference to match.
            id = R.id.thumbUp;
            ImageView thumbUp = ViewBindings.findChildViewById(rootView, id);
            if (thumbUp == null) {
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

            // The root is cast to RelativeLayout only here, after every lookup. A root of another
            // type passes all lookups and then throws ClassCastException.
            return new FragmentGlobalOverviewBinding((RelativeLayout) rootView, bottomMenu,
                    centerBase, centerBase2, check, content, globalButton, localButton,
                    portfolioButton, progress, refreshBottom, refreshTimeText, tab, thumbButton,
                    thumbUp, title, viewpager);
        }
        // getResourceName converts the int id to package:type/entry form, so a missing thumbUp
        // view gives a message ending in id/thumbUp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

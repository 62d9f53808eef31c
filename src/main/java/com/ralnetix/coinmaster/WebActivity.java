/*
 * Opens a single WebFragment in the same layout as the main activity and keeps the screen on. The
 * launching intent's extras are passed to the fragment as its arguments. The ad container is
 * hidden when the activity is created. loadBanner and getAdSize build an adaptive banner sized to
 * the container's width in dp.
 */
package com.ralnetix.coinmaster;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnetix.coinmaster.view.WebFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class WebActivity extends AppCompatActivity {

    private Fragment mFragment;
    private AdView mAdView;

    private final static String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    private LinearLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These extras may be null, in which case the fragment gets no arguments.
        Bundle bundle = getIntent().getExtras();

        adContainerView = findViewById(R.id.ad_view_container);
        // The shared layout includes the banner area, and this screen hides it.
        adContainerView.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        mFragment = new WebFragment();
        mFragment.setArguments(bundle);
        FragmentTransaction transaction = fm
                .beginTransaction();
        // Using replace removes any fragment already in content_main, such as one restored after
        // the activity is recreated, before this one is added under the tag "webview".
        transaction.replace(R.id.content_main, mFragment, "webview");
        transaction.commit();
    }

    private void loadBanner() {
        // adContainerView must already be set by onCreate, because the new banner is placed in it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        @SuppressWarnings("deprecation")  Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Before layout the container width is 0, so the full screen width is used. For example,
        // 1440 px at density 3.5 gives 411.4, which truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

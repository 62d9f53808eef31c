/*
 * Hosts every screen of the app inside R.id.content_main. The four menu tabs are each added once
 * under a tag and then switched by hiding and showing, while detail pages are stacked on top with
 * the back stack. For users without the pro version, it shows an adaptive banner and counts
 * actions in actionCount: opening a chart, trade or coin detail page and going back. When the
 * count reaches 4 it tries to show an interstitial. Billing is handled by BillingManager, which is
 * created in onCreate and then called from onResume, onActivityResult and onDestroy. At launch the
 * activity also asks Play for an immediate in-app update.
 */
package com.ralnetix.coinmaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralnetix.coinmaster.billing.BillingFragment;
import com.ralnetix.coinmaster.billing.BillingManager;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.view.ChartFragment;
import com.ralnetix.coinmaster.view.CoinDetailFragment;
import com.ralnetix.coinmaster.view.CoinPositionFragment;
import com.ralnetix.coinmaster.view.CoinSearchFragment;
import com.ralnetix.coinmaster.view.DominanceFragment;
import com.ralnetix.coinmaster.view.GlobalFragment;
import com.ralnetix.coinmaster.view.OverViewFragment;
import com.ralnetix.coinmaster.view.RssFragment;
import com.ralnetix.coinmaster.view.ThumbUpFragment;
import com.ralnetix.coinmaster.view.TradeFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private Fragment mFragment;
    /**
     * Set to 1 in onCreate, so the first interstitial comes on the third counted action (2, 3, 4).
     * After each reset to 0 it takes four actions.
     */
    private long actionCount;

    private final static String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    private LinearLayout adContainerView;
    private AdView adView;
    /**
     * Set by the banner's listener. onResume reloads the banner while this is false and no load is
     * running.
     */
    private boolean isAdLoaded = false; // Track ad loading status
    /**
     * Null until a load succeeds and again once the ad has been shown. loadInterstitialAd only
     * starts a load while this is null.
     */
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        actionCount = 1;

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Initialize ad
        initAd();
        // onResume, onActivityResult and onDestroy all call billingManager without a null check,
        // so it must be assigned here.
        billingManager = new BillingManager(this).init(null);

        // The overview tab is shown first. This call also counts toward the rating prompt.
        setMenu(MENU.LOCAL);

        checkUpdate();
    }

    private void initAd() {
        adContainerView = findViewById(R.id.ad_view_container);
        // Pro users skip all ad setup, and the banner area is removed from the layout.
        if(!FileManager.getInstance().getPurchasedProVersion()){
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        Log.d("MyApp", String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                }
            });
            // This field is the request that loadInterstitialAd reuses, so it must be built before
            // the call below.
            adRequest = new AdRequest.Builder().build();
            loadInterstitialAd();

            MobileAds.setAppVolume(0.01f);
            // Posting the load defers it until after layout. That way getAdSize can read the
            // container's real width instead of 0.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });
            adContainerView.setVisibility(View.VISIBLE);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

    private void loadInterstitialAd() {
        if(interstitialAd == null) {
            // The result arrives asynchronously. On failure the field stays null, so the next
            // loadInterstitialAd call tries again.
            InterstitialAd.load(
                    MainActivity.this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            setAdCallbacks();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
        }
    }

    private void setAdCallbacks() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e("TEST", "ad closed");
                // Because onAdShowedFullScreenContent already cleared interstitialAd, the null
                // check passes and the next ad starts loading.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("TEST", "ad fail");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the ad here keeps the same ad from being shown twice and allows a new
                // load.
                interstitialAd = null;
                Log.e("TEST", "ad showed");
            }
        });

    }

    private void checkUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // This runs asynchronously once Play returns the update info. Only an available update
        // that allows the immediate (blocking) flow is started.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Check whether the update type is available and allowed
            Log.e("TEST", "UPDATE" + appUpdateInfo.updateAvailability());
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The flow's result comes back through onActivityResult with this request
                    // code. That method hands it to billingManager first.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 12345);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadBanner() {
        // loadBanner can run again from onResume, so the previous banner is destroyed before it is
        // replaced.
        if (adView != null)
            adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isAdLoaded = true;
                Log.d("AdStatus", "Ad loaded successfully.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                isAdLoaded = false;
                Log.d("AdStatus", "Failed to load ad.");
            }
        });
    }

    /**
     * Converts the container width from pixels to dp for an adaptive banner. For example, a width
     * of 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    private AdSize getAdSize() {
        @SuppressWarnings("deprecation")
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        billingManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // This only acts when the overview tab already exists and the intent carries a "type"
        // extra. It then selects that tab and brings the overview forward.
        Bundle bundle = intent.getExtras();
        Fragment fr = getSupportFragmentManager().findFragmentByTag("overview");
        if(bundle != null && bundle.containsKey("type") && fr != null){
            ((OverViewFragment)fr).setTab(bundle.getString("type"));
            replaceFragment("overview");
        }
    }

    public enum MENU {
        LOCAL, GLOBAL, RSS, THUMB
    }

    /**
     * Each call bumps the rate count. The rating dialog appears only when the count equals exactly
     * 88.
     */
    public void setMenu(MENU menu) {
        FragmentManager fm = getSupportFragmentManager();

        FileManager.getInstance().plusRateCount();

        if(FileManager.getInstance().getRateCount() == 88){
            new MaterialDialog.Builder(this)
                    .content(getString(R.string.rating_coinmaster_dialog))
                    .positiveText(getString(R.string.rating_yes))
                    .negativeText(getString(R.string.rating_no))
                    .cancelable(false)
                    .onPositive((dialog, which) -> {
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market: URI opens the Play Store app. If no activity can handle
                            // it, the web store page for the same package is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    })
                    .show();
        }

        // Each tab is created and added once under its tag, and after that it is only shown or
        // hidden, so its state survives tab switches. RSS is stored under the tag "portfolio".
        switch (menu) {
            case RSS:
                if (fm.findFragmentByTag("portfolio") == null) {
                    mFragment = new RssFragment();
                    addFragment("portfolio");
                } else {
                    replaceFragment("portfolio");
                }
                break;

            case THUMB:
                if (fm.findFragmentByTag("thumb") == null) {
                    mFragment = new ThumbUpFragment();
                    addFragment("thumb");
                } else {
                    replaceFragment("thumb");
                }
                break;

            case LOCAL:
                if (fm.findFragmentByTag("overview") == null) {
                    mFragment = new OverViewFragment();
                    addFragment("overview");
                } else {
                    replaceFragment("overview");
                }
                break;

            case GLOBAL:
                if (fm.findFragmentByTag("global") == null) {
                    mFragment = new GlobalFragment();
                    addFragment("global");
                } else {
                    replaceFragment("global");
                }
                break;
        }
    }

    public enum PAGE {
        CHART, TRADE, COIN_DETAIL, COIN_SEARCH, DOMINANCE, POSITION, BILLING
    }

    public void setPage(PAGE page, Bundle bundle){
        // For these three pages, when showAd starts an interstitial the method calls itself again.
        // That call counts once more: after the reset, the count goes 0 to 1 and showAd returns
        // false, so the page then opens behind the ad. For pro users showAd always returns false.
        if(page.equals(PAGE.CHART) || page.equals(PAGE.TRADE) || page.equals(PAGE.COIN_DETAIL)) {
            if(showAd()){
                setPage(page, bundle);
                return;
            }
        }

        Fragment fragment = null;
        switch (page){
            case COIN_DETAIL:
                fragment = new CoinDetailFragment();
                break;

            case CHART:
                fragment = new ChartFragment();
                break;

            case COIN_SEARCH:
                fragment = new CoinSearchFragment();
                break;

            case DOMINANCE:
                fragment = new DominanceFragment();
                break;

            case POSITION:
                fragment = new CoinPositionFragment();
                break;

            case BILLING:
                fragment = new BillingFragment();
                break;

            case TRADE:
                fragment = new TradeFragment();
        }

        // The page is added on top of the current tab, not in place of it, and goes on the back
        // stack so that Back removes it. Its tag is the fragment's class name.
        if(fragment != null) {
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_main, fragment, fragment.getClass().getName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * mFragment must be assigned before this call. The extras of the activity's launching intent
     * become the new tab fragment's arguments.
     */
    private void addFragment(String tag) {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
                mFragment.setArguments(bundle);
        }

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.content_main, mFragment, tag);
        transaction.commit();
    }

    private void replaceFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();

        if (f != null) {
            // Every fragment in the manager is hidden, including stacked detail pages, and each
            // gets onPause called directly. Then only the target fragment is shown.
            for (int i = 0; i < fm.getFragments().size(); i++) {
                Fragment fi = fm.getFragments().get(i);
                transaction.hide(fi);
                fi.onPause();
            }
            transaction.show(f);
        }
        transaction.commit();

        // mFragment tracks the visible tab. onBackPressed uses it to decide between leaving the
        // app and returning to the overview.
        mFragment = f;
        if (mFragment != null)
            mFragment.onResume();

        // The global tab is refreshed each time it is brought back into view.
        if (mFragment instanceof GlobalFragment) {
            ((GlobalFragment) mFragment).refresh();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fr = fm.findFragmentById(R.id.content_main);

        // When pages are stacked, Back pops one of them. For non-pro users the press also counts
        // as an action. An interstitial is shown only when one is ready, the count is at least 4
        // and the current fragment is not the search page. Otherwise the count keeps rising and a
        // load is requested.
        if (fm.getBackStackEntryCount() > 0){
            if(!FileManager.getInstance().getPurchasedProVersion()) {
                actionCount++;
                if (interstitialAd != null && actionCount >= 4 && !(fr instanceof CoinSearchFragment)) {
                    getSupportFragmentManager().popBackStack();
                    showInterstitial();
                    actionCount = 0;
                } else {
                    loadInterstitialAd();
                    fm.popBackStack();
                }
            }
            else {
                fm.popBackStack();
            }
        } else {
            // With no stacked pages, Back leaves the app from the overview tab. From any other tab
            // it returns to the overview.
            if(mFragment instanceof OverViewFragment)
                super.onBackPressed();
            else
                setMenu(MENU.LOCAL);
        }
    }

    private void showInterstitial() {
        // If no ad is ready, a load starts instead. showAd still resets the count in that case.
        if (interstitialAd != null)
            interstitialAd.show(MainActivity.this);
        else
            loadInterstitialAd();
    }

    /**
     * Counts one action and returns true on the action that reaches 4, resetting to 0. It returns
     * true even when no interstitial was ready to show. Pro users are never counted.
     */
    public boolean showAd() {
        if (FileManager.getInstance().getPurchasedProVersion())
            return false;
        actionCount++;
        if(actionCount >= 4) {
            showInterstitial();
            actionCount = 0;
            Log.e("TEST", "showad" + actionCount);
            return true;
        }
        Log.e("TEST", "showad false" + actionCount);
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        billingManager.onResume();
        // This resumes the banner that onPause paused. If the earlier load failed and nothing is
        // loading now, it builds a new banner.
        if (adView != null) {
            adView.resume();
            // If the ad wasn't loaded before, reload it
            if (!isAdLoaded && !adView.isLoading()) {
                Log.d("AdStatus", "Reloading Ad as it was not loaded.");
                loadBanner();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing manager handles the result first. Only results it does not handle go to the
        // default implementation.
        if (!billingManager.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Running initAd again makes the ad area match the current pro status. After a purchase the
     * container is hidden. Otherwise the ads are set up again.
     */
    public void adUpdate() {
        initAd();
    }
}

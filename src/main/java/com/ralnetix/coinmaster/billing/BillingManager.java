/*
 * Wraps an in-app billing processor for one ad-removal product and two ad-removal subscriptions,
 * turning ownership of any of them into a stored pro flag and an ad refresh on the activity. init
 * must run first: it builds and starts the processor, whose onBillingInitialized callback reports
 * the three prices and then syncs ownership through onResume. Purchase and subscribe calls return
 * silently until the processor is initialized, and each refuses to start a new ad-removal purchase
 * while another is already owned. Activity results go back through handleActivityResult, and
 * onDestroy releases the processor.
 */
package com.ralnetix.coinmaster.billing;

import android.content.Intent;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.model.FileManager;

public class BillingManager implements BillingProcessor.IBillingHandler {

    private BillingProcessor bp;
    public static final String SKU = "remove_ads";
    public static final String SUBSCRIBE_1M_SKU = "remove_ads_monthly";
    public static final String SUBSCRIBE_1Y_SKU = "remove_ads_yearly";
    private static final String GP_LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    private BillingCallback billingCallback;
    private MainActivity activity;

    public BillingManager(MainActivity activity) {
        this.activity = activity;
    }

    public BillingManager init(BillingCallback billingCallback) {
        this.billingCallback = billingCallback;
        // billingCallback is assigned before the processor is created so that callbacks arriving
        // later can reach it.
        bp = new BillingProcessor(this.activity, GP_LICENSE_KEY, this);
        bp.initialize();
        return this;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        bp.loadOwnedPurchasesFromGoogle();
        if (billingCallback != null) {
            billingCallback.onPurchased(productId);
        }
        // onResume recomputes the pro flag from all three products rather than relying on
        // productId alone.
        onResume();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        onResume();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        SkuDetails skuDetails1 = bp.getPurchaseListingDetails(SKU);
        SkuDetails skuDetails1m = bp.getSubscriptionListingDetails(SUBSCRIBE_1M_SKU);
        SkuDetails skuDetails1y = bp.getSubscriptionListingDetails(SUBSCRIBE_1Y_SKU);
        // Prices are reported only when all three listings were found; if any one is null, no
        // price update is sent.
        if (billingCallback != null && skuDetails1 != null && skuDetails1m != null && skuDetails1y != null) {
            billingCallback.onUpdatePrice(
                    skuDetails1.priceText
                    , skuDetails1m.priceText
                    , skuDetails1y.priceText);
        }
        bp.loadOwnedPurchasesFromGoogle();
        onResume();
    }

    public void purchase() {
        if (bp == null || !bp.isInitialized()) return;
        // A one-time purchase is blocked while either subscription is active, and a long toast is
        // shown instead.
        if (bp.isSubscribed(SUBSCRIBE_1M_SKU) || bp.isSubscribed(SUBSCRIBE_1Y_SKU)) {
            Toast.makeText(activity, "이미 광고 제거 상품을 구독중입니다. 이중 결제 방지를 위해 구독이 끝나면 VIP 버전을 구매 해 주십시오.", Toast.LENGTH_LONG).show();
        } else {
            bp.purchase(activity, SKU);
        }
    }

    public boolean isSubscribe1m() {
        if (bp == null || !bp.isInitialized()) return false;
        return bp.isSubscribed(SUBSCRIBE_1M_SKU);
    }

    public boolean isSubscribe1y() {
        if (bp == null || !bp.isInitialized()) return false;
        return bp.isSubscribed(SUBSCRIBE_1Y_SKU);
    }

    public void subscribe1m() {
        if (bp == null || !bp.isInitialized()) return;
        // Subscribes only when the one-time product and both subscriptions are all unowned;
        // otherwise the call does nothing.
        if (!bp.isPurchased(SKU) && !bp.isSubscribed(SUBSCRIBE_1M_SKU) && !bp.isSubscribed(SUBSCRIBE_1Y_SKU))
            bp.subscribe(activity, SUBSCRIBE_1M_SKU);
    }

    public void subscribe1y() {
        if (bp == null || !bp.isInitialized()) return;
        if (!bp.isPurchased(SKU) && !bp.isSubscribed(SUBSCRIBE_1M_SKU) && !bp.isSubscribed(SUBSCRIBE_1Y_SKU))
            bp.subscribe(activity, SUBSCRIBE_1Y_SKU);
    }

    /**
     * Stores pro as true if any of the three products is owned, for example an active yearly
     * subscription alone, then asks the activity to update ads; init must have run first because
     * bp is used directly.
     */
    public void onResume() {
        bp.loadOwnedPurchasesFromGoogle();
        FileManager.getInstance().setPurchasedProVersion(
                bp.isPurchased(SKU) || bp.isSubscribed(SUBSCRIBE_1M_SKU) || bp.isSubscribed(SUBSCRIBE_1Y_SKU)
        );
        if (activity != null)
            activity.adUpdate();
    }

    /**
     * Sets the pro flag with no billing check, then refreshes ads the same way onResume does.
     */
    public void testPurchased() {
        FileManager.getInstance().setPurchasedProVersion(true);
        if (activity != null)
            activity.adUpdate();
    }

    public void onDestroy() {
        if (bp != null) bp.release();
    }

    /**
     * Returns the processor's answer on whether it handled this result; like onResume, this
     * requires init first.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return bp.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives a bought product id and the three price texts, in the order one-time, monthly,
     * yearly.
     */
    public interface BillingCallback {
        void onPurchased(String productId);

        void onUpdatePrice(String price1, String price1m, String price1y);
    }
}

/*
 * Stand-in for Google Mobile Ads 20+ (an ad service, not rebuilt here): a plain stand-in in which
 * no ad ever loads. Load requests answer with a failure; initialisation reports no adapters.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

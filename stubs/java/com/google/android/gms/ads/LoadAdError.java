/*
 * Stand-in for Google Mobile Ads 20+ (an ad service, not rebuilt here): a plain stand-in in which
 * no ad ever loads. Load requests answer with a failure; initialisation reports no adapters.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The only answer here: there is no ad service to fill a request. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No ad service");
    }

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

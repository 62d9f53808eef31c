/*
 * Stand-in for Google Mobile Ads 20+ (an ad service, not rebuilt here): a plain stand-in in which
 * no ad ever loads. Load requests answer with a failure; initialisation reports no adapters.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height fixed at 50 here; the SDK derives it from the device's screen size.
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

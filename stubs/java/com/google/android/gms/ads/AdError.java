/*
 * Stand-in for Google Mobile Ads 20+ (an ad service, not rebuilt here): a plain stand-in in which
 * no ad ever loads. Load requests answer with a failure; initialisation reports no adapters.
 */
package com.google.android.gms.ads;

/**
 * The SDK's error also carries a domain; this one keeps only code and message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

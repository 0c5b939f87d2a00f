package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener. No ad is served, so nothing calls it.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial: it serves no ad and only logs what it is
 * asked for. As nothing loads, its listener is never called.
 */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdRequest.TAG, "interstitial " + adUnitId + " asked for an ad");
    }

    /**
     * Always false; the real InterstitialAd is true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
        Log.i(AdRequest.TAG, "interstitial " + adUnitId + " has no ad to show");
    }
}

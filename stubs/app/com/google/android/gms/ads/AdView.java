package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view: it serves no ad and only logs that one was
 * asked for.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Logs only; the real AdView fetches a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i(AdRequest.TAG, "banner " + getResources().getResourceEntryName(getId()) + " asked for an ad");
    }
}

package com.appbrain;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppBrain SDK: it serves no offers and only logs what the app asks for.
 */
public final class AppBrain {
    private static final String TAG = "AppBrain";
    private static final Ads ADS = new Ads();

    public static void init(Context context) {
        Log.i(TAG, "started");
    }

    public static Ads getAds() {
        return ADS;
    }

    public static final class Ads {
        /**
         * Only logs; AppBrain's real call opens its offer wall.
         */
        public void showOfferWall(Context context) {
            Log.i(TAG, "offer wall asked for");
        }
    }
}

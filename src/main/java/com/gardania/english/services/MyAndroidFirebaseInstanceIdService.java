/*
 * Reacts to each refresh of the Firebase messaging registration token by reading the current token
 * and storing it in the app's shared preferences through PrefUtil.
 */
package com.gardania.english.services;

import android.content.Context;
import android.util.Log;

import com.gardania.english.utils.Constants;
import com.gardania.english.utils.PrefUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyAndroidFirebaseInstanceIdService extends FirebaseInstanceIdService {
    Context con;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // The context must be set before registerToken, which passes it to PrefUtil.
        con = this;
        String regid = FirebaseInstanceId.getInstance().getToken();
        Log.i(Constants.TAG, "my token ID refreshed");
        registerToken(regid);
    }


    private void registerToken(String regId) {
        // Store the token locally
        PrefUtil.setFCMToken(con, regId);
    }

}

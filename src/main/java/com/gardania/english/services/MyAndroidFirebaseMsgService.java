/*
 * Handles incoming Firebase Cloud Messaging messages by logging only the sender under the app's
 * log tag; the payload is never read.
 */
package com.gardania.english.services;

import android.util.Log;

import com.gardania.english.utils.Constants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d(Constants.TAG, "From: " + message.getFrom());

    }

}

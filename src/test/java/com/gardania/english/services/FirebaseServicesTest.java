/*
 * Calls the app's two Firebase services directly: a token refresh must store the current instance
 * id token, and a push message must be logged with its sender.
 */
package com.gardania.english.services;

import android.content.Context;

import com.gardania.english.utils.Constants;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    @Test
    public void tokenRefreshStoresTheCurrentToken() {
        MyAndroidFirebaseInstanceIdService service = Robolectric.buildService(MyAndroidFirebaseInstanceIdService.class).create().get();
        service.onTokenRefresh();
        // The token is made once per run, so the stored value must equal the one read back here;
        // it sits in the sampleanswer preferences under FCMToken.
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                service.getSharedPreferences("sampleanswer", Context.MODE_PRIVATE).getString("FCMToken", null));
    }

    @Test
    public void messageReceivedLogsItsSender() {
        Robolectric.buildService(MyAndroidFirebaseMsgService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender-42"));
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG).stream().anyMatch(log -> log.msg.equals("From: sender-42")));
    }
}

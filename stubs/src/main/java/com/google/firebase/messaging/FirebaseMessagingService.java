// Stand-in for Firebase Cloud Messaging's service (a push service, not rebuilt here): no push arrives by itself;
// the host hands a message or a new token to the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /** The token is the one FirebaseMessaging hands out from now on. */
    public void onNewToken(String token) {
        FirebaseMessaging.getInstance().token = token;
    }
}

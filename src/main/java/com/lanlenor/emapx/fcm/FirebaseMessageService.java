/*
 * onMessageReceived takes the body of the message's notification payload, passes it to
 * SharePreference.addNotificationData, then to createNotification. That method builds a
 * NotificationCompat notification on channel "1" whose tap opens MainActivity with the body in the
 * "msg" extra. A message without a notification payload makes getNotification() return null, and
 * the NullPointerException that follows is caught and printed, so nothing is stored or shown.
 * onNewToken saves each new token under the key "firebase_token" through MySharedPref.
 */
package com.lanlenor.emapx.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.lanlenor.emapx.MainActivity;
import com.lanlenor.emapx.R;
import com.lanlenor.emapx.utils.SharePreference;
import com.lanlenor.libs.Utils.MySharedPref;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows each push message as a notification that opens MainActivity and keeps it for the
 * Notifications screen, and stores refreshed tokens in shared preferences.
 */
public class FirebaseMessageService extends FirebaseMessagingService {
    private void createNotification(Map<String, String> remoteData, String msg) {
        Intent intent=new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above it before the intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("msg",msg);
        // The request code and notification id are both fixed at 0. Each new message therefore
        // replaces the previous notification, and FLAG_UPDATE_CURRENT rewrites the extra of the
        // single shared PendingIntent with the newest body.
        int notif_id=0;

        PendingIntent pendingIntent=PendingIntent.getActivity(this,notif_id,intent,PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri sound= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Must equal the id of the channel created below; on Android 8.0 and later a notification
        // posted to a channel that doesn't exist is not shown.
        String channel_id = "1";

        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,channel_id)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent);


        NotificationManager manager_notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Stays 0 only below Android 7.0, where no channel is created; on 8.0 and later the next
        // check has already raised it to IMPORTANCE_HIGH.
        int importance = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channel_id,
                    "Channel Name",
                    importance);
            // Runs for every message; when the id already exists, the system keeps that channel's
            // existing importance.
            manager_notification.createNotificationChannel(channel);
        }
        manager_notification.notify(notif_id,builder.build());


    }
    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        try {
            Map<String, String> remoteData = message.getData();
            RemoteMessage.Notification msg = message.getNotification();
            // Kept for the Notifications screen, which lists every message received.
            SharePreference.INSTANCE.addNotificationData(getApplicationContext(), msg.getBody());
            createNotification(remoteData,msg.getBody());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        MySharedPref.setString(getApplicationContext(), "firebase_token",s);

    }
}

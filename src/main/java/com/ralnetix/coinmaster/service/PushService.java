/*
 * Turns incoming Firebase Cloud Messaging messages into a local notification. The text comes from
 * the notification body, replaced by the data field "message" when that field is present. A data
 * "link" makes a tap open that URI; otherwise a tap opens MainActivity. A message with no text
 * shows nothing.
 */
package com.ralnetix.coinmaster.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushService extends FirebaseMessagingService {
    private static final String TAG = "ContentValues";
    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = null;
        String link = null;
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            title = remoteMessage.getNotification().getBody();
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // The data payload is read second, so its message overrides the notification body.
            if (remoteMessage.getData().get("message") != null) title = remoteMessage.getData().get("message");
            link = remoteMessage.getData().get("link");
        }

        sendNotification(title, link);
    }

    public void sendNotification(String text, String link) {
        // With no text there is nothing to show, so a message carrying only a link is dropped.
        if(text == null)
            return;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward. Creating a channel whose id
        // already exists is allowed and only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(text)
                        .setAutoCancel(true);

        Intent resultIntent;
        if(link == null)
            resultIntent = new Intent(this, MainActivity.class);
        else {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse(link));
        }

        // FLAG_IMMUTABLE states the PendingIntent's mutability, which recent Android versions
        // require every PendingIntent to declare.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                );

        builder.setContentIntent(resultPendingIntent);
        // A fixed notification id means each new push replaces the one already shown instead of
        // stacking.
        notificationManager.notify(88888888, builder.build());
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and turns them into a system notification that opens
 * the push start activity. onMessageReceived resets the fields, copies title, bookId, url and
 * showType from the data payload, and shows a notification only when a notification payload is
 * present. sendNotification then packs those fields as intent extras behind a PendingIntent. Token
 * refreshes are logged and passed to sendRegistrationToServer.
 */
package com.lanlevel.app.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import my.goodnovel.app.R;

import org.json.JSONObject;

/**
 * The fields hold the current message's data; each message clears them first, so a key missing
 * from its payload is empty in its notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "enter";
    private String title = "";
    private String bookId = "";
    private String url = "";
    private int pushShowType = -1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        title = bookId = url = "";
        pushShowType = -1;

        // 如果消息中有data信息
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());

            try {
                //解析data数据信息
                JSONObject jsonObject = new JSONObject(remoteMessage.getData());
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("bookId")) {
                    bookId = jsonObject.getString("bookId");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
                if (jsonObject.has("showType")) {
                    // A non-numeric showType, such as "abc", throws NumberFormatException into the
                    // catch below. title, bookId and url, read before it, keep their values, and
                    // pushShowType stays -1.
                    pushShowType = Integer.valueOf(jsonObject.getString("showType"));
                }
            } catch (Exception e) {
            }
        }
        //如果消息中有notification负载信息
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }


    /**
     * Token is currently not sent anywhere.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent;
        // The launcher's push entry (an alias that other apps cannot start), so its web address is trusted.
        intent = new Intent().setClassName(this, "com.lanlevel.app.activity.PushStartActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        intent.putExtra("bookId", bookId);
        intent.putExtra("showType", pushShowType);
        intent.putExtra("url", url);

        // With request code 0 and FLAG_UPDATE_CURRENT, each new PendingIntent updates the extras
        // of the previous one, so an older notification opens with the newest data.
        PendingIntent pendingIntent = null;
        // 注意：12以上需要指定可变性标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.push)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 自8.0以上,需要设置NotificationChannel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String humanChannelName = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every message.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, humanChannelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 makes each new push replace the notification still shown rather than
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}

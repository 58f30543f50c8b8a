// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that can't run here:
// it delivers nothing by itself. A test, or the README's example, hands a RemoteMessage to the app's service.
// Only the members the app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push messages and new registration tokens are handed to. */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

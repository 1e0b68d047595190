// A stand-in for Firebase Cloud Messaging's FirebaseMessagingService, because firebase-messaging
// is not served here. Only the callbacks that the app's MessagingService overrides are here: no
// message arrives by itself; whoever plays FCM's part creates the service and calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called with each data message sent to this device.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Called when this device is given a new token.
     */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

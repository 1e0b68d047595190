// A stand-in for Firebase Cloud Messaging's RemoteMessage, because firebase-messaging is not
// served here. It carries the data map of one message; the public constructor lets whoever plays
// FCM's part hand a message to a FirebaseMessagingService.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /**
     * The message's data payload, key to value.
     */
    public Map<String, String> getData() {
        return data;
    }
}

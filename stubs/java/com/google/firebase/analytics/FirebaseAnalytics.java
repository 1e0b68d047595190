// A stand-in for Firebase Analytics' FirebaseAnalytics, because firebase-analytics is not served
// here. The app only gets the instance and logs nothing, so the instance does nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}

// A stand-in for Firebase Instance ID's FirebaseInstanceId, because the served firebase-iid needs a
// configured Firebase project and Google's servers to give a token. Here the token is made on
// this device: a random UUID, made once and kept in the app's own SharedPreferences so that it
// stays the same across restarts.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREF_NAME = "firebase_instance_id";
    private static final String TOKEN = "token";
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * A task already completed with this device's token.
     */
    public Task<InstanceIdResult> getInstanceId() {
        final String token = getToken();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /**
     * Like the library, this takes no Context from the caller: it uses the running application's.
     */
    private synchronized String getToken() {
        Context context = ActivityThread.currentApplication();
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = pref.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            pref.edit().putString(TOKEN, token).commit();
        }
        return token;
    }
}

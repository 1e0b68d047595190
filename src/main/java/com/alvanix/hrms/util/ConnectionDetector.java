package com.alvanix.hrms.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.InvocationTargetException;

/**
 * Tells whether the device has a network. Needs the ACCESS_NETWORK_STATE permission.
 */
public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is connected or still connecting.
     */
    public boolean isConnectingToInternet() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Does nothing. An app can no longer switch mobile data on: the hidden method that once did it
     * is closed to apps on current Android. The signature and its exceptions stay for the callers.
     */
    public void setMobileDataEnabled(Context context, boolean enabled) throws ClassNotFoundException,
            NoSuchFieldException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return null;
        }
        return connectivity.getActiveNetworkInfo();
    }
}

// A stand-in for Firebase Instance ID's InstanceIdResult, because the served firebase-iid needs a
// configured Firebase project and Google's servers to give a token. Only getToken() is called.
package com.google.firebase.iid;

public interface InstanceIdResult {

    /**
     * The token that other devices address push messages to.
     */
    String getToken();
}

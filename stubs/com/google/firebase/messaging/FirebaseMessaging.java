// Stand-in for Firebase Cloud Messaging's entry class.
package com.google.firebase.messaging;

/** FCM; this host has no messaging service, so a token sync is only counted. */
public class FirebaseMessaging {
    public int syncRequests;

    /** Starts a token sync if one is needed. */
    public void startSyncIfNecessary() {
        syncRequests++;
    }
}

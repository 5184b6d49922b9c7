// Stand-in for Play services' BaseGmsClient post-init callback.
package app.common;

import android.os.Bundle;

import connection.ConnectionOutcome;

/** Ready once the service broker is published; a failure returns the client to disconnected. */
public final class UnmappedApiException extends ConnectionCallbackTask {
    public UnmappedApiException(com.google.android.gms.common.internal.a_2 owner, int statusCode, Bundle extras) {
        super(owner, statusCode, extras);
    }

    @Override
    public boolean isReady() {
        synchronized (owner.g) {
            return owner.h != null;
        }
    }

    @Override
    public void onResult(ConnectionOutcome result) {
        synchronized (owner.f) {
            owner.m = 1;
        }
    }
}

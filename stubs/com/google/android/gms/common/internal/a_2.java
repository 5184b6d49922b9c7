// Stand-in for Play services' BaseGmsClient.
package com.google.android.gms.common.internal;

import android.os.IInterface;

/** A client of a Play services service. */
public abstract class a_2 {
    /** The service interface, once connected. */
    public IInterface service;

    /** getService: the connected service interface. */
    public IInterface i() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}

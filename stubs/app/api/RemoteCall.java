// Stand-in for Play services' RemoteCall.
package app.api;

import android.os.RemoteException;

import N3.f_2;
import l4.k_2;

/** The work of a call: runs on the client and completes the completer. */
public interface RemoteCall {
    void accept(f_2 client, k_2 completer) throws RemoteException;
}

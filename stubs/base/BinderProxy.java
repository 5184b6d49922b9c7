// Stand-in for Play services' AIDL proxy base.
package base;

import android.os.IBinder;
import android.os.IInterface;

/** Wraps a remote binder. */
public class BinderProxy implements IInterface {
    public final IBinder remote;

    public BinderProxy(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

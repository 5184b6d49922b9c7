// Stand-in for Play services' AIDL proxy base.
package base;

import android.os.IBinder;
import android.os.IInterface;

/** Wraps a remote binder with its interface descriptor. */
public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

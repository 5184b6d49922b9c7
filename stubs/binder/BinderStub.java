// Stand-in for Play services' base binder proxy (descriptor and remote binder).
package binder;

import android.os.IBinder;
import android.os.IInterface;

/** A proxy of a remote service interface. */
public class BinderStub implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderStub(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

// Stand-in for a Play services API's service proxy.
package service;

import android.os.IBinder;
import binder.BinderStub;

/** The proxy of the API's service. */
public class ServiceStub extends BinderStub {
    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

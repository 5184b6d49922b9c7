/*
 * Client-side proxy over an IBinder: getService writes the interface token, the callback binder,
 * an int 1 and the request, then makes transaction 46 and checks the reply for a remote exception.
 */
package app.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
  public final IBinder remote;

  public GmsServiceBrokerProxy(IBinder binder) {
    this.remote = binder;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  public final void getService(ServiceCallbackStub callbacks, ServiceRequest request) {
    try {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
        data.writeStrongBinder(callbacks);
        data.writeInt(1);
        ServiceRequestWriter.write(request, data, 0);
        remote.transact(46, data, reply, 0);
        // readException throws here if the remote side reported an exception, and the finally
        // block still recycles both parcels.
        reply.readException();
      } finally {
        reply.recycle();
        data.recycle();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows checked exceptions such as RemoteException without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

/*
 * Bridges binder connect and disconnect events to the owning a_2 client: the broker proxy is
 * stored in or cleared from owner.h under lock owner.g, and each event becomes a message on the
 * owner's Handler e, so the follow-up work runs on that handler's thread.
 */
package app.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
  public final com.google.android.gms.common.internal.a_2 client;
  public final int clientId;

  public GmsServiceConnection(com.google.android.gms.common.internal.a_2 client, int clientId) {
    this.client = client;
    this.clientId = clientId;
  }

  @Override
  public final void onServiceConnected(final ComponentName name, final IBinder service) {
    int stateCode = 4;
    com.google.android.gms.common.internal.a_2 owner = this.client;
    if (service == null) {
      int state;
      synchronized(owner.f) {
        state = owner.m;
      }
      // With a null binder, state 3 read under lock f sends what 5 and sets owner.u; any other
      // state sends what 4, both with owner.w.get() as arg1 and 16 as arg2.
      if (state == 3) {
        owner.u = true;
        stateCode = 5;
      }

      Handler handler = owner.e;
      handler.sendMessage(handler.obtainMessage(stateCode, owner.w.get(), 16));
    } else {
      synchronized(owner.g) {
        IInterface local = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
        GmsServiceBrokerProxy proxy;
        // Reuses the binder's local interface when it is already a proxy of this type, otherwise
        // wraps the binder.
        if (local != null && local instanceof GmsServiceBrokerProxy) {
          proxy = (GmsServiceBrokerProxy)local;
        } else {
          proxy = new GmsServiceBrokerProxy(service);
        }

        owner.h = proxy;
      }

      owner = this.client;
      UnmappedApiException callback = new UnmappedApiException(owner, 0, null);
      Handler handler = owner.e;
      handler.sendMessage(handler.obtainMessage(7, this.clientId, -1, callback));
    }
  }

  @Override
  public final void onServiceDisconnected(final ComponentName name) {
    com.google.android.gms.common.internal.a_2 owner = this.client;
    synchronized(owner.g) {
      owner.h = null;
    }

    com.google.android.gms.common.internal.a_2 current = this.client;
    int id = this.clientId;
    Handler handler = current.e;
    handler.sendMessage(handler.obtainMessage(6, id, 1));
  }
}

// Stand-in for Play services' BaseGmsClient (no Play services process here).
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

import api.ConnectedListener;
import api.ConnectionFailedListener;
import app.common.ConnectionCallbackTask;
import connection.ConnectionOutcome;
import feature.Feature;
import settings.ClientSettings;

/** Holds the connection state; its handler delivers the post-init callback (message 7). */
public abstract class a_2 {
    public final Handler e;
    public final Object f = new Object();
    public final Object g = new Object();
    public IInterface h;
    public int m = 1;
    public boolean u;
    public final AtomicInteger w = new AtomicInteger();

    /** The service interface, once connected. */
    public IInterface service;

    protected a_2() {
        this(null, Looper.getMainLooper(), 0, null, null, null);
    }

    /**
     * The constructor keeps only the looper and drops the context, settings and both listeners.
     * Unlike BaseGmsClient, it does not require a non-null context and looper.
     */
    public a_2(Context context, Looper looper, int clientSetting, ClientSettings settings,
            ConnectedListener connected, ConnectionFailedListener failed) {
        this.e = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Every message other than 7 is ignored here.
                if (msg.what == 7) {
                    ConnectionCallbackTask task = (ConnectionCallbackTask) msg.obj;
                    if (!task.isReady()) {
                        task.onResult(new ConnectionOutcome(8, null));
                    }
                    task.notified = true;
                }
            }
        };
    }

    /** getService: the connected service interface. */
    public IInterface i() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    public abstract int a();

    public abstract Feature[] f();

    public abstract IInterface c(IBinder binder);

    public abstract String j();

    public abstract String k();

    public abstract boolean l();
}

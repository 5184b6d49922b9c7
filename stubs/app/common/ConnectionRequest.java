// Stand-in for a Play services safe-parcel response (ConnectionRequestCreator's layout).
package app.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

import connection.ConnectionOutcome;
import safeparcel.SafeParcelBase;

/** Safe-parcel fields 1 to 5, as ConnectionRequestCreator reads them. */
public final class ConnectionRequest extends SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ConnectionRequestCreator();
    public final int connectionInfo;
    public final IBinder serviceBroker;
    public final ConnectionOutcome connectionResult;
    public final boolean skipConnectionRequested;
    public final boolean includeLocationDenial;

    public ConnectionRequest(int connectionInfo, IBinder serviceBroker, ConnectionOutcome connectionResult,
            boolean skipConnectionRequested, boolean includeLocationDenial) {
        this.connectionInfo = connectionInfo;
        this.serviceBroker = serviceBroker;
        this.connectionResult = connectionResult;
        this.skipConnectionRequested = skipConnectionRequested;
        this.includeLocationDenial = includeLocationDenial;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int token = g5_2.g(p, 20293);
        g5_2.f(p, 1, 4);
        p.writeInt(connectionInfo);
        if (serviceBroker != null) {
            int field = g5_2.g(p, 2);
            p.writeStrongBinder(serviceBroker);
            g5_2.h(p, field);
        }
        g5_2.b(p, 3, connectionResult, flags);
        g5_2.f(p, 4, 4);
        p.writeInt(skipConnectionRequested ? 1 : 0);
        g5_2.f(p, 5, 4);
        p.writeInt(includeLocationDenial ? 1 : 0);
        g5_2.h(p, token);
    }
}

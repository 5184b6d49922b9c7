// Stand-in for Play services' API call base (zai role).
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import M3.c_2;

/** A call the API manager runs against a connected client; type is its kind. */
public abstract class ApiCallBase {
    public final int type;

    public ApiCallBase(int type) {
        this.type = type;
    }

    public static Status statusFromException(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract c_2[] getFeatures(ApiCallContext context);

    public abstract boolean autoResolveMissing(ApiCallContext context);

    public abstract int getMinVersion(ApiCallContext context);

    public abstract void setFailure(Status status);

    public abstract void setException(Exception e);

    public abstract void setResult(RequestRecord record, boolean success);

    public abstract void execute(ApiCallContext context) throws DeadObjectException;
}

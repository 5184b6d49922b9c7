// Stand-in for Play services' ApiException.
package N3;

import com.google.android.gms.common.api.Status;

/** A failed call, carrying its Status. */
public class h_2 extends Exception {
    public final Status status;

    public h_2(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }
}

// Stand-in for Play services' ResolvableApiException under its readable name.
package api;

import com.google.android.gms.common.api.Status;

/** Another name of N3.u_2. */
public class ResolvableApiException extends N3.u_2 {
    public ResolvableApiException(Status status) {
        super(status);
    }
}

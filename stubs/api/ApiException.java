// Stand-in for Play services' ApiException under its readable name.
package api;

import com.google.android.gms.common.api.Status;

/** Another name of N3.h_2. */
public class ApiException extends N3.h_2 {
    public ApiException(Status status) {
        super(status);
    }
}

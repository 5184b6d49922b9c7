// Stand-in for Play services' ResolvableApiException.
package N3;

import com.google.android.gms.common.api.Status;

/** A failed call whose Status carries a resolution. */
public class u_2 extends h_2 {
    public u_2(Status status) {
        super(status);
    }
}

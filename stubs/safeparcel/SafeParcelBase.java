// Stand-in for Play services' AbstractSafeParcelable.
package safeparcel;

import android.os.Parcelable;

/** Base of the safe-parcel objects. */
public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

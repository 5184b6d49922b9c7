// Stand-in for Play services' AIDL parcel helpers.
package base;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads AIDL-style typed objects and checks a parcel is used up. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T> T readTyped(Parcel p, Parcelable.Creator<T> creator) {
        return p.readInt() == 0 ? null : creator.createFromParcel(p);
    }

    public static void enforceNoDataAvail(Parcel p) {
        int left = p.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}

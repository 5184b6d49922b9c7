// Stand-in for Play services' parcel helper that writes a parcelable argument.
package binder;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a nullable parcelable: a presence flag, then the value. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}

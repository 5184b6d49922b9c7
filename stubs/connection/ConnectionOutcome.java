// Stand-in for Play services' ConnectionResult.
package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/** A connection attempt's status code and its resolution, if any. */
public final class ConnectionOutcome implements Parcelable {
    public static final Parcelable.Creator<ConnectionOutcome> CREATOR = new Parcelable.Creator<ConnectionOutcome>() {
        @Override
        public ConnectionOutcome createFromParcel(Parcel p) {
            return new ConnectionOutcome(p.readInt(), PendingIntent.readPendingIntentOrNullFromParcel(p));
        }

        @Override
        public ConnectionOutcome[] newArray(int size) {
            return new ConnectionOutcome[size];
        }
    };
    public final int statusCode;
    public final PendingIntent resolution;

    public ConnectionOutcome(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Writes only the bare code and intent, with no safe-parcel header, version code or
        // message, all of which Play services' ConnectionResult writes.
        p.writeInt(statusCode);
        PendingIntent.writePendingIntentOrNullToParcel(resolution, p);
    }
}

// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/** A call's outcome: status code (success when <= 0), status message and resolution. */
public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel p) {
            return new Status(p.readInt(), p.readString(), PendingIntent.readPendingIntentOrNullFromParcel(p));
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;

    public Status(int code) {
        this(code, null, null);
    }

    public Status(int code, String message) {
        this(code, message, null);
    }

    public Status(int code, String message, PendingIntent resolution) {
        statusCode = code;
        statusMessage = message;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // This stub writes code, message and resolution in plain order, not in the tagged-field
        // SafeParcelable layout that Play services' Status uses.
        p.writeInt(statusCode);
        p.writeString(statusMessage);
        PendingIntent.writePendingIntentOrNullToParcel(resolution, p);
    }
}

package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;

public final class PendingIntentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f5_2.m(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (((char) header) != '\u0001') {
                f5_2.l(parcel, header);
            } else {
                pendingIntent = (PendingIntent) f5_2.b(parcel, header, PendingIntent.CREATOR);
            }
        }
        f5_2.f(parcel, end);
        return new PendingIntentParcelable(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PendingIntentParcelable[size];
    }
}

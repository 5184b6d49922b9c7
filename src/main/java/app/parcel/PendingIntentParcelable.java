/*
 * Parcelable wrapping one PendingIntent. PendingIntentCreator reads header type 1 back through
 * PendingIntent.CREATOR and skips every other type. If no type 1 field is present, the rebuilt
 * object holds a null intent.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

public final class PendingIntentParcelable extends BaseParcelable {
    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new PendingIntentCreator();
    public final PendingIntent pendingIntent;

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override // parcelable.BaseParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int position = g5_2.g(parcel, 20293);
        g5_2.b(parcel, 1, this.pendingIntent, flags);
        g5_2.h(parcel, position);
    }
}

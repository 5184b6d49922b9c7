package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;

public final class FlagCodeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f5_2.m(parcel);
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int position = parcel.readInt();
            char type = (char) position;
            if (type != '\u0001') {
                if (type != '\u0002') {
                    f5_2.l(parcel, position);
                } else {
                    i = f5_2.i(parcel, position);
                }
            } else {
                z = f5_2.g(parcel, position);
            }
        }
        f5_2.f(parcel, end);
        return new FlagCodeParcelable(i, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FlagCodeParcelable[i];
    }
}

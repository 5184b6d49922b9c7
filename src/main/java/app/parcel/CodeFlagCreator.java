package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;

public final class CodeFlagCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f5_2.m(parcel);
        int code = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char type = (char) header;
            if (type != '\u0001') {
                if (type != '\u0002') {
                    f5_2.l(parcel, header);
                } else {
                    flag = f5_2.g(parcel, header);
                }
            } else {
                code = f5_2.i(parcel, header);
            }
        }
        f5_2.f(parcel, end);
        return new CodeFlagParcelable(code, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new CodeFlagParcelable[size];
    }
}

/*
 * Parcelable holding a boolean flag and an int code, written flag first as 1 or 0, then the code.
 * FlagCodeCreator reads header type 1 into the flag and type 2 into the code, matching the numbers
 * passed before each value here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

public final class FlagCodeParcelable extends BaseParcelable {
    public static final Parcelable.Creator<FlagCodeParcelable> CREATOR = new FlagCodeCreator();
    public final boolean flag;
    public final int code;

    /**
     * The code comes first in the argument list even though the flag is written first;
     * FlagCodeCreator calls it in this order.
     */
    public FlagCodeParcelable(int code, boolean flag) {
        this.flag = flag;
        this.code = code;
    }

    @Override // parcelable.BaseParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int position = g5_2.g(parcel, 20293);
        g5_2.f(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        g5_2.f(parcel, 2, 4);
        parcel.writeInt(this.code);
        g5_2.h(parcel, position);
    }
}

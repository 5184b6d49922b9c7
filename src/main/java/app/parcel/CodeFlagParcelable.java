/*
 * Parcelable holding an int code and a boolean flag, written in that order with the flag as 1 or
 * 0. CodeFlagCreator reads header type 1 into the code and type 2 into the flag, matching the 1
 * and 2 passed before each value here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

public final class CodeFlagParcelable extends BaseParcelable {
    public static final Parcelable.Creator<CodeFlagParcelable> CREATOR = new CodeFlagCreator();
    public final int code;
    public final boolean flag;

    public CodeFlagParcelable(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override // parcelable.BaseParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to the last call, so these calls must stay paired
        // around the fields.
        int position = g5_2.g(parcel, 20293);
        g5_2.f(parcel, 1, 4);
        parcel.writeInt(this.code);
        g5_2.f(parcel, 2, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        g5_2.h(parcel, position);
    }
}

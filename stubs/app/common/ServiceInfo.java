// Stand-in for a Play services safe-parcel configuration (ServiceInfoCreator's layout).
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

import safeparcel.SafeParcelBase;

/** Ints of ids 1, 4 and 5 and flags of ids 2 and 3, in the constructor's order. */
public final class ServiceInfo extends SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ServiceInfoCreator();
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ServiceInfo(int firstValue, int secondValue, int thirdValue,
            boolean firstFlag, boolean secondFlag) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int token = g5_2.g(p, 20293);
        int[] ids = {1, 2, 3, 4, 5};
        int[] values = {firstValue, firstFlag ? 1 : 0, secondFlag ? 1 : 0,
                secondValue, thirdValue};
        for (int i = 0; i < ids.length; i++) {
            g5_2.f(p, ids[i], 4);
            p.writeInt(values[i]);
        }
        g5_2.h(p, token);
    }
}

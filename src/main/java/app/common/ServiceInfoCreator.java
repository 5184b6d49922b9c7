/*
 * Rebuilds a ServiceInfo from a Parcel with the same header loop as ConnectionRequestCreator: ids
 * 1, 4 and 5 are ints, 2 and 3 booleans, other ids are skipped, and f5_2.f gets the end position.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;

public final class ServiceInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    int end = f5_2.m(parcel);
    int firstValue = 0;
    int secondValue = 0;
    int thirdValue = 0;
    boolean firstFlag = false;
    boolean secondFlag = false;

    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch((char)header) {
        case 1:
          firstValue = f5_2.i(parcel, header);
          break;
        case 2:
          firstFlag = f5_2.g(parcel, header);
          break;
        case 3:
          secondFlag = f5_2.g(parcel, header);
          break;
        case 4:
          secondValue = f5_2.i(parcel, header);
          break;
        case 5:
          thirdValue = f5_2.i(parcel, header);
          break;
        default:
          f5_2.l(parcel, header);
      }
    }

    f5_2.f(parcel, end);
    // Constructor order differs from id order: ints 1, 4, 5 come first, then flags 2 and 3, so
    // field 4 is the second argument.
    return new ServiceInfo(firstValue, secondValue, thirdValue, firstFlag, secondFlag);
  }

  @Override
  public final Object[] newArray(final int size) {
    return new ServiceInfo[size];
  }
}

/*
 * Rebuilds a ConnectionRequest from a Parcel: f5_2.m gives the end position, the loop reads one
 * header per field and dispatches on its id, unknown ids go to f5_2.l, and f5_2.f receives the end
 * position after the loop.
 */
package app.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;

import connection.ConnectionOutcome;

public final class ConnectionRequestCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(final Parcel parcel) {
    int validate = f5_2.m(parcel);
    IBinder serviceBroker = null;
    ConnectionOutcome connectionResult = null;
    int connectionInfo = 0;
    boolean skipConnectionRequested = false;
    boolean includeLocationDenial = false;

    while (parcel.dataPosition() < validate) {
      int index = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id, so a header of
      // 0x00040003 selects case 3.
      switch ((char) index) {
        case 1:
          connectionInfo = f5_2.i(parcel, index);
          break;
        case 2:
          int skipBytes = f5_2.k(parcel, index);
          int position = parcel.dataPosition();
          // A zero length from f5_2.k leaves the broker null; otherwise the binder is read and the
          // position jumps to field start plus that length.
          if (skipBytes != 0) {
            serviceBroker = parcel.readStrongBinder();
            parcel.setDataPosition(position + skipBytes);
          } else {
            serviceBroker = null;
          }
          break;
        case 3:
          connectionResult = (ConnectionOutcome) f5_2.b(parcel, index, ConnectionOutcome.CREATOR);
          break;
        case 4:
          skipConnectionRequested = f5_2.g(parcel, index);
          break;
        case 5:
          includeLocationDenial = f5_2.g(parcel, index);
          break;
        default:
          f5_2.l(parcel, index);
      }
    }

    f5_2.f(parcel, validate);
    return new ConnectionRequest(connectionInfo, serviceBroker, connectionResult, skipConnectionRequested, includeLocationDenial);
  }

  @Override
  public final Object[] newArray(final int size) {
    return new ConnectionRequest[size];
  }
}

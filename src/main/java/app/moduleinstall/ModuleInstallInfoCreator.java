/*
 * Rebuilds a ModuleInstallInfo from a parcel. It reads tagged fields until the end position given
 * by f5_2.m, then passes what it found to the constructor.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;

import feature.Feature;

import java.util.ArrayList;

public final class ModuleInstallInfoCreator implements Parcelable.Creator {
	@Override public final Object createFromParcel(Parcel parcel){
	     int end = f5_2.m(parcel);
	     boolean urgent = false;
	     String sessionId = null, callingPackage = null;
	     // Fields absent from the parcel keep these defaults. Without field 1, null features reach
	     // the constructor's EqualityUtils.checkNotNull.
	     ArrayList features = null;
	     while(parcel.dataPosition() < end){
	     	int header = parcel.readInt();
		// The low 16 bits of the header hold the field id
		switch((char)header) {
			case 1:
			features = f5_2.e(parcel, header, Feature.CREATOR);
			continue;
			case 2:
			urgent = f5_2.g(parcel, header);
			continue;
			case 3:
			sessionId = f5_2.c(parcel, header);
			continue;
			case 4:
			callingPackage = f5_2.c(parcel, header);
			continue;
			default:
			// Unknown ids are handed to f5_2.l. A repeated known id simply overwrites the value
			// read earlier.
			f5_2.l(parcel, header);
	        }
	     }
	     f5_2.f(parcel, end);
	     return new ModuleInstallInfo(features, urgent, sessionId, callingPackage);
	}
	@Override public final Object[] newArray(int size){
	return new ModuleInstallInfo[size];
	}
}

// Stand-in for Play services' SafeParcelReader.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads what g5_2 writes: headers hold the id in the low 16 bits, the size above or in the next int. */
public final class f5_2 {
    private f5_2() {
    }

    public static int m(Parcel p) {
        int header = p.readInt();
        int size = k(p, header);
        int start = p.dataPosition();
        if ((char) header != 20293) {
            // These failures throw BadParcelableException here, while Play services'
            // SafeParcelReader throws its own SafeParcelReader.ParseException.
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int k(Parcel p, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : p.readInt();
    }

    public static int i(Parcel p, int header) {
        int size = k(p, header);
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size);
        }
        return p.readInt();
    }

    public static boolean g(Parcel p, int header) {
        return i(p, header) != 0;
    }

    public static String c(Parcel p, int header) {
        int size = k(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String s = p.readString();
        p.setDataPosition(pos + size);
        return s;
    }

    public static Parcelable b(Parcel p, int header, Parcelable.Creator creator) {
        int size = k(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable value = (Parcelable) creator.createFromParcel(p);
        p.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList e(Parcel p, int header, Parcelable.Creator creator) {
        int size = k(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = p.createTypedArrayList(creator);
        p.setDataPosition(pos + size);
        return list;
    }

    public static void l(Parcel p, int header) {
        p.setDataPosition(p.dataPosition() + k(p, header));
    }

    public static void f(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}

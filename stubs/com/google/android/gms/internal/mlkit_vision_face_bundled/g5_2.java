// Stand-in for Play services' SafeParcelWriter.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Writes safe-parcel headers and fields; null values are left out. */
public final class g5_2 {
    private g5_2() {
    }

    /** Opens a header of unknown size for id; returns the token for h. */
    public static int g(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Closes the header opened at token. */
    public static void h(Parcel p, int token) {
        int end = p.dataPosition();
        p.setDataPosition(token - 4);
        p.writeInt(end - token);
        p.setDataPosition(end);
    }

    public static void f(Parcel p, int id, int size) {
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt((size << 16) | id);
        }
    }

    public static void c(Parcel p, int id, String value) {
        // A null string is always left out here, while SafeParcelWriter.writeString takes a
        // writeNull flag and, when it is set, writes an empty field for null.
        if (value != null) {
            int token = g(p, id);
            p.writeString(value);
            h(p, token);
        }
    }

    public static void b(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int token = g(p, id);
            value.writeToParcel(p, flags);
            h(p, token);
        }
    }

    public static void e(Parcel p, int id, List list) {
        if (list != null) {
            int token = g(p, id);
            p.writeInt(list.size());
            for (Object item : list) {
                if (item == null) {
                    p.writeInt(0);
                } else {
                    p.writeInt(1);
                    ((Parcelable) item).writeToParcel(p, 0);
                }
            }
            h(p, token);
        }
    }
}

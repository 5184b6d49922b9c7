// Stand-in for Kotlin ByteStreamsKt.copyTo under its renamed name; hands on to kotlin-stdlib.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.io.ByteStreamsKt;

/** Kotlin's InputStream.copyTo with an 8 KiB buffer; answers the number of bytes copied. */
public final class K5_2 {
    private K5_2() {
    }

    public static long a(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }
}

// Stand-in for Kotlin CloseableKt.closeFinally under its renamed name; hands on to kotlin-stdlib.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Kotlin's closeFinally: closes, adding a close failure to the failure that ended the block. */
public final class L5_2 {
    private L5_2() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

// Stand-in for Kotlin's CoroutineContext.plus under a renamed name; hands on to kotlin-stdlib.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import kotlin.coroutines.CoroutineContext;

/** CoroutineContext.plus. */
public final class i5_2 {
    private i5_2() {
    }

    public static CoroutineContext c(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}

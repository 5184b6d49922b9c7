// Stand-in for Kotlin's Result.throwOnFailure under a renamed name; hands on to kotlin-stdlib.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** Throws the failure a coroutine result holds. */
public final class B4_2 {
    private B4_2() {
    }

    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

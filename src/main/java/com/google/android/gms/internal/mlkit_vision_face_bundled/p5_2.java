package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The Dart call waiting for the result of the document picker (request 8031). */
public final class p5_2 {
    public static E5.k_2 a;

    private p5_2() {
    }
}

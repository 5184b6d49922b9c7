package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The Dart call waiting for the result of the camera screen (request 4712). */
public final class m5_2 {
    public static E5.k_2 a;

    private m5_2() {
    }
}

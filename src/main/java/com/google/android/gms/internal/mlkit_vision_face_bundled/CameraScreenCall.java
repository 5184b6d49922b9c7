package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The Dart call waiting for the result of the camera screen (request 4712). */
public final class CameraScreenCall {
    public static E5.k_2 result;

    private CameraScreenCall() {
    }
}

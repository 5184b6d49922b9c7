package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The Dart call waiting for the result of the media picker (request 8021). */
public final class MediaPickerCall {
    public static E5.k_2 result;

    private MediaPickerCall() {
    }
}

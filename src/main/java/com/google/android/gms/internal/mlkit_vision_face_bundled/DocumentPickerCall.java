package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The Dart call waiting for the result of the document picker (request 8031). */
public final class DocumentPickerCall {
    public static E5.k_2 result;

    private DocumentPickerCall() {
    }
}

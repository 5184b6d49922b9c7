// Stand-in for protobuf's MessageInfo (shaded, renamed).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The schema information of a message class. */
public interface d9 {
}

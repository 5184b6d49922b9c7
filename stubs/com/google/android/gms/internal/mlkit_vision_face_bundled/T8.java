// Stand-in for protobuf's MessageInfoFactory (shaded, renamed).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** Makes the message info of message classes. */
public interface T8 {
    d9 l(Class clazz);

    boolean o(Class clazz);
}

// Stand-in for emoji2's MetadataListReader under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.nio.ByteBuffer;

/** Reads a font's emoji metadata; this host keeps the metadata bytes as they are. */
public final class h0_2 {
    private h0_2() {
    }

    public static Object a(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}

// Stand-in for emoji2's MetadataListReader under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.nio.ByteBuffer;

/** Reads a font's emoji metadata; this host keeps the metadata bytes as they are. */
public final class MetadataListReader {
    private MetadataListReader() {
    }

    public static Object read(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}

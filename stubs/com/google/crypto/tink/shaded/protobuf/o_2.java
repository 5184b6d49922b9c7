// Stand-in for Tink's shaded protobuf CodedOutputStream.
package com.google.crypto.tink.shaded.protobuf;

import java.io.ByteArrayOutputStream;

/** A coded output stream into a byte buffer, with the writer that wraps it. */
public class o_2 {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /** The writer that wraps this stream. */
    public Object a;

    /** Writes a field tag. */
    public void r(int fieldNumber, int wireType) {
        t(fieldNumber << 3 | wireType);
    }

    /** Writes an unsigned varint. */
    public void t(int value) {
        while ((value & ~0x7f) != 0) {
            out.write(value & 0x7f | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}

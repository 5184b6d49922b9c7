// Stand-in for Tink's shaded protobuf AbstractMessageLite.
package com.google.crypto.tink.shaded.protobuf;

/** A protobuf message that knows its serialized size. */
public abstract class a_2 implements X_2 {
    /** The serialized size of this message under the schema. */
    public abstract int e(i0_2 schema);
}

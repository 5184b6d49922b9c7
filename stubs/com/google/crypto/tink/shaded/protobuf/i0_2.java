// Stand-in for Tink's shaded protobuf Schema.
package com.google.crypto.tink.shaded.protobuf;

import files.StreamWriteException;

/** The schema of a message type. */
public interface i0_2 {
    /** Writes the message's fields through the writer. */
    void g(Object message, Object writer) throws StreamWriteException;
}

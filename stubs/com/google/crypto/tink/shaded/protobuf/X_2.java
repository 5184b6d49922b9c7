// Stand-in for Tink's shaded protobuf MessageLite.
package com.google.crypto.tink.shaded.protobuf;

/** A protobuf message. */
public interface X_2 {
}

// Stand-in for Tink's shaded protobuf Internal.checkNotNull; hands on to Guava.
package com.google.crypto.tink.shaded.protobuf;

import com.google.common.base.Preconditions;

/** Internal.checkNotNull. */
public final class G_2 {
    private G_2() {
    }

    public static Object a(Object value, String name) {
        return Preconditions.checkNotNull(value, name);
    }
}

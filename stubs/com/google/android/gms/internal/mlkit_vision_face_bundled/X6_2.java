// Stand-in for androidx.concurrent's CallbackToFutureAdapter under a renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import j0.h_2;
import j0.i_2;
import j0.k_2;

/** getFuture: hands a new completer to the resolver and answers the completer's future; a resolver's throw fails it. */
public final class X6_2 {
    private X6_2() {
    }

    public static k_2 a(i_2 resolver) {
        h_2 completer = new h_2();
        k_2 future = new k_2(completer);
        try {
            resolver.q(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return future;
    }
}

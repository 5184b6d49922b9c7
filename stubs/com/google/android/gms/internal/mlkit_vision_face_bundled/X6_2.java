// Stand-in for CallbackToFutureAdapter.getFuture.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import j0.h_2;
import j0.i_2;
import j0.k_2;

/** Runs the resolver with the completer of a new future and returns the future. */
public final class X6_2 {
    private X6_2() {
    }

    public static k_2 a(i_2 resolver) {
        k_2 future = new k_2();
        h_2 completer = new h_2(future);
        try {
            resolver.q(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return future;
    }
}

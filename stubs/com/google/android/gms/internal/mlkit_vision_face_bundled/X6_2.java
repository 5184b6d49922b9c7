// Stand-in for androidx.concurrent's CallbackToFutureAdapter.getFuture under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import j0.h_2;
import j0.i_2;
import j0.k_2;

/** CallbackToFutureAdapter.getFuture. */
public final class X6_2 {
    private X6_2() {
    }

    /** Gives the resolver a completer and answers the future it completes. */
    public static k_2 a(i_2 resolver) {
        h_2 completer = new h_2();
        try {
            resolver.q(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return new k_2(completer.future);
    }
}

// Stand-in for CameraX's CameraXExecutors under a renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import H.b_2;

/** The executors CameraX hands out. */
public final class c0_2 {
    private c0_2() {
    }

    /** The direct executor. */
    public static b_2 a() {
        return b_2.INSTANCE;
    }
}

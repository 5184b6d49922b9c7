// Stand-in for CameraX's CameraXExecutors.directExecutor.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import executors.Executor;

/** The executor that runs a task on the calling thread. */
public final class c0_2 {
    private static final Executor DIRECT = Runnable::run;

    private c0_2() {
    }

    public static Executor a() {
        return DIRECT;
    }
}

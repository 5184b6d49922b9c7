// Stand-in for CameraX's CameraXExecutors under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import H.b_2;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** CameraX's executors: a the direct executor, d the main-thread executor. */
public final class c0_2 {
    private c0_2() {
    }

    public static b_2 a() {
        return b_2.INSTANCE;
    }

    public static Executor d() {
        return task -> new Handler(Looper.getMainLooper()).post(task);
    }
}

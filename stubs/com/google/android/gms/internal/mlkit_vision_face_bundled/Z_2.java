// Stand-in for CameraX's Threads under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Handler;
import android.os.Looper;

/** Main-thread checks and running on the main thread. */
public final class Z_2 {
    private Z_2() {
    }

    /** checkMainThread. */
    public static void a() {
        if (!b()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    /** isMainThread. */
    public static boolean b() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Runs now on the main thread, else posts to it. */
    public static void c(Runnable runnable) {
        if (b()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

// Stand-in for CameraX's Threads helpers under their renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Handler;
import android.os.Looper;

/** CameraX's Threads: a checks the main thread, b tells whether it is on it, c runs on it. */
public final class Z_2 {
    private Z_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static boolean b() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task now on the main thread, else posts it there. */
    public static void c(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}

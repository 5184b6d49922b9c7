// Stand-in for CameraX's Logger under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.util.Log;

/** CameraX's Logger: a debug, b error, c error with cause, d isDebugEnabled, g warn, h warn with cause. */
public final class F_2 {
    private F_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static boolean d(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    public static void h(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}

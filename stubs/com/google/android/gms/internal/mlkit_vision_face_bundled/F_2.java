// Stand-in for CameraX's Logger under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.util.Log;

/** CameraX's Logger: hands on to android.util.Log. */
public final class F_2 {
    private F_2() {
    }

    /** Debug. */
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    /** Error. */
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    /** Error with a throwable. */
    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Whether debug logs of the tag are enabled. */
    public static boolean d(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    /** Warning. */
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    /** Warning with a throwable. */
    public static void h(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}

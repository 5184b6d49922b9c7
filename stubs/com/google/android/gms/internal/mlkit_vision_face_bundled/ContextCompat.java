// Stand-in for androidx.core's ContextCompat.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.os.Process;
import java.util.concurrent.Executor;

/** checkSelfPermission and getMainExecutor. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Unlike ContextCompat, which falls back to a main-thread handler on older releases, this
     * calls Context.getMainExecutor, which exists only from API 28.
     */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}

// Stand-in for androidx.core's ContextCompat.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.os.Process;
import java.util.concurrent.Executor;

/** checkSelfPermission (a) and getMainExecutor (b). */
public final class h7_2 {
    private h7_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static Executor b(Context context) {
        return context.getMainExecutor();
    }
}

// Stand-in for androidx.core's PermissionChecker.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.content.pm.PackageManager;

/** 0 when the permission is granted, -1 when it is denied. */
public final class p7 {
    private p7() {
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 0 : -1;
    }
}

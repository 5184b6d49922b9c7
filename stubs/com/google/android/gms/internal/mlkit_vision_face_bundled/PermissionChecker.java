// Stand-in for androidx.core's PermissionChecker.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the permission is granted or denied. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
}

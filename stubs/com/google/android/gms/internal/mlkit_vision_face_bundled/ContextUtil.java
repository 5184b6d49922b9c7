// Stand-in for CameraX's ContextUtil.getApplicationContext.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

/** The application context of a context. */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static Context getApplicationContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}

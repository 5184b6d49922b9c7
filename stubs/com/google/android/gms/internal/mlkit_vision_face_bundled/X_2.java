// Stand-in for CameraX's ContextUtil.getApplicationContext.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

/** The application context of a context. */
public final class X_2 {
    private X_2() {
    }

    public static Context a(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}

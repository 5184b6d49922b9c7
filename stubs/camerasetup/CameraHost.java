// Stand-in for CameraX's CameraX instance.
package camerasetup;

import android.content.Context;

/** The CameraX instance of an application context. */
public class CameraHost {
    public final Context context;

    public CameraHost(Context context) {
        this.context = context;
    }
}

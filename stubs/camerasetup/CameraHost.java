// Stand-in for CameraX's CameraX instance.
package camerasetup;

import android.content.Context;
import java.util.concurrent.Executors;

/** The CameraX instance of an application context. */
public class CameraHost extends C.y_2 {
    public final Context context;

    public CameraHost(Context context) {
        super(Executors.newSingleThreadExecutor());
        this.context = context;
    }
}

// Stand-in for CameraX's CameraInfoInternal.
package cameracore;

import android.util.Size;
import java.util.List;

/** What a camera reports: its id, sensor rotation and supported sizes by format. */
public interface CameraInfoSource {
    String cameraId();

    int sensorRotation();

    List<Size> supportedSizes(int format);
}

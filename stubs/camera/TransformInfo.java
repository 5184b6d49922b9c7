// Stand-in for CameraX's surface-output transform values.
package camera;

import android.graphics.Rect;
import android.util.Size;
import cameracore.CameraRef;

/** How an output is cut from its input: input size, crop, camera, rotation and mirroring. */
public final class TransformInfo {
    public final Size inputSize;
    public final Rect cropRect;
    public final CameraRef camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public TransformInfo(Size inputSize, Rect cropRect, CameraRef camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}

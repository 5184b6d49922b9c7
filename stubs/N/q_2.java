// Stand-in for CameraX's stream-sharing capture pipeline under a renamed name.
package N;

import com.google.common.util.concurrent.ListenableFuture;

/** Takes a picture with a JPEG quality and rotation; answers the capture's future. */
public interface q_2 {
    ListenableFuture<Object> G(int jpegQuality, int rotationDegrees);
}

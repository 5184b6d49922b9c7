// Stand-in for CameraX's stream-sharing capture pipeline under a renamed name.
package N;

import s4.C_2;

/** Takes a picture with a JPEG quality and rotation; answers the capture's future. */
public interface q_2 {
    C_2 G(int jpegQuality, int rotationDegrees);
}

// Stand-in for a CameraX session bound to a camera.
package app.task2;

import core.CameraHandle;
import processing.Requestor;

/** The session's requestor and its current camera. */
public class CameraSession {
    public Requestor requestor;
    public CameraHandle camera;

    public CameraHandle getCamera() {
        return camera;
    }
}

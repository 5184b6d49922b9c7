// Stand-in for CameraX's CameraInternal.
package cameracore;

/** A camera, as the surfaces it feeds name it. */
public interface CameraRef {
}

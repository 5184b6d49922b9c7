// Stand-in for CameraX's CameraInternal.
package core;

/** A camera. */
public interface CameraHandle {
}

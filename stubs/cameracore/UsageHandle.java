// Stand-in for CameraX's DeferrableSurface as a capture session holds it.
package cameracore;

/** A surface kept in use until released. */
public interface UsageHandle {
    void release();
}

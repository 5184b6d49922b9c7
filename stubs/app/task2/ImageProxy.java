// Stand-in for CameraX's ImageProxy.
package app.task2;

/** A camera image; close releases it. */
public interface ImageProxy {
    void close();
}

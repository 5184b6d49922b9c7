// Stand-in for CameraX's Recording under another name.
package cameracore;

/** A recording; close() stops it. */
public abstract class CameraProvider {
    public abstract void close();
}

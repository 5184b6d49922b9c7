// Stand-in for CameraX's PreviewView.ImplementationMode.
package cameraview;

/** How a PreviewView shows the preview. */
public enum ImplementationMode {
    PERFORMANCE,
    COMPATIBLE
}

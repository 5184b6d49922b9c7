// Stand-in for CameraX's SurfaceOutput.
package processing;

import camera.TransformInfo;

/** A surface a processor draws one output into, with its targets and transform. */
public final class OutputSurface {
    public final Object surface;
    public final int targets;
    public final TransformInfo transformInfo;

    public OutputSurface(Object surface, int targets, TransformInfo transformInfo) {
        this.surface = surface;
        this.targets = targets;
        this.transformInfo = transformInfo;
    }
}

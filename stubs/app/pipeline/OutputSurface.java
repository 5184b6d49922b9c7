// Stand-in for CameraX's output surface.
package app.pipeline;

/** An output surface derived from a parent surface. */
public class OutputSurface extends OutputSurfaceBase {
    public OutputSurface(OutputSurfaceBase parent) {
        this.parent = parent;
    }
}

// Stand-in for CameraX's SurfaceOutput.Event (a request to close the output).
package app.task2;

import processing.SurfaceOutput;

/** The event of the output it names. */
public final class SurfaceOutputHandle {
    public final SurfaceOutput output;

    public SurfaceOutputHandle(SurfaceOutput output) {
        this.output = output;
    }
}

// Stand-in for CameraX's SurfaceProcessor.
package effects;

import app.task2.SurfaceRequest;
import app.task2.SurfaceSetupException;
import processing.SurfaceOutput;

/** Takes an input surface request and output surfaces. */
public interface MediaSurfaceProcessor {
    void onInputSurface(SurfaceRequest request) throws SurfaceSetupException;

    void onOutputSurface(SurfaceOutput output) throws SurfaceSetupException;
}

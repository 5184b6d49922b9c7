// Stand-in for CameraX's SurfaceProcessor.
package effects;

import app.task2.SurfaceRequest;
import app.task2.SurfaceSetupException;
import processing.SurfaceOutput;

/** Takes an input surface request and output surfaces. */
public interface MediaSurfaceProcessor<I extends SurfaceRequest, O extends SurfaceOutput> {
    void onInputSurface(I request) throws SurfaceSetupException;

    void onOutputSurface(O output) throws SurfaceSetupException;
}

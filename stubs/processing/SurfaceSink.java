// Stand-in for CameraX's SurfaceProcessorInternal.
package processing;

import camera.InputSurfaceRequest;
import camera.ProcessingException;
import listenable.PendingResult;

/** A surface processor: it takes the input surface request and the output surfaces. */
public interface SurfaceSink {
    void onInputSurface(InputSurfaceRequest request) throws ProcessingException;

    void onOutputSurface(OutputSurface surface);

    PendingResult takeSnapshot(int quality, int rotationDegrees);

    void release();
}

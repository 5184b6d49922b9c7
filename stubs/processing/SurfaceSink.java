// Stand-in for CameraX's SurfaceProcessorInternal.
package processing;

import camera.InputSurfaceRequest;
import effects.MediaSurfaceProcessor;
import listenable.PendingResult;

/** A surface processor: it takes the input surface request and the output surfaces. */
public interface SurfaceSink extends MediaSurfaceProcessor<InputSurfaceRequest, OutputSurface> {
    @Override
    void onOutputSurface(OutputSurface surface);

    PendingResult takeSnapshot(int quality, int rotationDegrees);

    void release();
}

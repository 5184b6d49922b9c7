// Stand-in for CameraX DefaultSurfaceProcessor's output close-request listener.
package callbacks;

import android.view.Surface;
import processing.GlSurfaceProcessor;
import processing.SurfaceOutput;

/** Closes the output and drops its surface from the processor and its renderer. */
public class ProcessorTask implements Runnable {
    public final int kind;
    public final GlSurfaceProcessor processor;
    public final SurfaceOutput output;

    public ProcessorTask(int kind, GlSurfaceProcessor processor, SurfaceOutput output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
        Surface removed = processor.outputSurfaces.remove(output);
        if (removed != null) {
            processor.renderer.unregisterOutputSurface(removed);
        }
    }
}

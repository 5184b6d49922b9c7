// Stand-in for CameraX's SurfaceProcessorWithExecutor tasks.
package camera;

import app.storage.PluginDelegate;
import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;
import processing.OutputSurface;
import processing.SurfaceSink;

/** Kind 28 hands the wrapped processor an input surface request, 29 an output surface; a failure is logged. */
public final class SurfaceTask implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object surface;

    public SurfaceTask(int kind, Object owner, Object surface) {
        this.kind = kind;
        this.owner = owner;
        this.surface = surface;
    }

    @Override
    public void run() {
        SurfaceSink processor = (SurfaceSink) ((PluginDelegate) owner).primary;
        if (kind == 29) {
            processor.onOutputSurface((OutputSurface) surface);
            return;
        }
        try {
            processor.onInputSurface((InputSurfaceRequest) surface);
        } catch (ProcessingException e) {
            F_2.c("SurfaceProcessor", "Failed to setup SurfaceProcessor input.", e);
        }
    }
}

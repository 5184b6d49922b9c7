// Stand-in for CameraX's OpenGlRenderer.
package processing;

import android.view.Surface;
import app.camera.FrameInput;
import java.util.ArrayList;
import java.util.List;

/** The renderer's GL thread, input texture and output surfaces; set up on its GL thread for a dynamic range. */
public class SurfaceRenderer {
    public volatile boolean initialized;
    public volatile Thread glThread;
    public volatile FrameInput dynamicRange;
    public int textureId;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    /** Sets the renderer up for the dynamic range on the calling (GL) thread. */
    public void render(FrameInput dynamicRange) {
        this.dynamicRange = dynamicRange;
        this.glThread = Thread.currentThread();
        this.initialized = true;
    }

    public void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }

    public void unregisterOutputSurface(Surface surface) {
        outputSurfaces.remove(surface);
    }
}

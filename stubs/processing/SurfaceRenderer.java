// Stand-in for CameraX's OpenGlRenderer.
package processing;

import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

/** The renderer's GL thread, input texture and output surfaces. */
public class SurfaceRenderer {
    public boolean initialized;
    public Thread glThread;
    public int textureId;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }

    public void unregisterOutputSurface(Surface surface) {
        outputSurfaces.remove(surface);
    }
}

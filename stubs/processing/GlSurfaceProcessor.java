// Stand-in for CameraX's DefaultSurfaceProcessor.
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import executors.TaskExecutor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The processor's GL executor and handler, renderer, outputs, input count and pending snapshots. */
public abstract class GlSurfaceProcessor extends app.stream.StreamWorker implements SurfaceTexture.OnFrameAvailableListener {
    public TaskExecutor glExecutor;
    public Handler glHandler;
    public SurfaceRenderer renderer;
    public final Map<SurfaceOutput, Surface> outputSurfaces = new LinkedHashMap<>();
    public final List<PendingCapture> pendingCaptures = new ArrayList<>();
    public int inputSurfaceCount;
}

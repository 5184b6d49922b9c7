// Stand-in for CameraX's output surface base (with its parent).
package app.pipeline;

import app.video.UpdateListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An output surface, its update listeners, and the surface it derives from. */
public class OutputSurfaceBase {
    public OutputSurfaceBase parent;
    public final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();
}

// Stand-in for CameraX's SurfaceRequest (the name TaskRunnable uses).
package app.task2;

import android.util.Size;
import android.view.Surface;
import executors.TaskExecutor;
import processing.SurfaceResultListener;

/** A request for a surface of the given resolution; keeps the surface and listeners it is given. */
public class SurfaceRequest {
    public final Size resolution;
    public Surface surface;
    public TaskExecutor resultExecutor;
    public SurfaceResultListener resultListener;
    public TaskExecutor listenerExecutor;
    public Object listener;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    /** Registers the listener (called on the executor) of the request's transformation updates. */
    public void addCancellationListener(TaskExecutor executor, Object listener) {
        this.listenerExecutor = executor;
        this.listener = listener;
    }

    public void provideSurface(Surface surface, TaskExecutor executor, SurfaceResultListener resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }
}

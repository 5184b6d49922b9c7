// Stand-in for CameraX's SurfaceOutput as DefaultSurfaceProcessor uses it.
package processing;

import callbacks.ProcessorTask;
import executors.TaskExecutor;

/** An output surface; the task runs on the executor when the output asks to be closed. */
public interface SurfaceOutput extends app.stream.StreamHandle {
    android.view.Surface getSurface(TaskExecutor executor, ProcessorTask closeRequest);
}

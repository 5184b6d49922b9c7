// Stand-in for CameraX's SurfaceOutput.
package processing;

import android.view.Surface;
import callbacks.ProcessorTask;
import camera.TransformInfo;
import executors.TaskExecutor;

/** A surface a processor draws one output into, with its targets and transform. */
public final class OutputSurface extends N.p_2 implements SurfaceOutput {
    public final int targets;
    public final TransformInfo transformInfo;

    public OutputSurface(Object surface, int targets, TransformInfo transformInfo) {
        super((Surface) surface);
        this.targets = targets;
        this.transformInfo = transformInfo;
    }

    @Override
    public Surface getSurface(TaskExecutor executor, ProcessorTask closeRequest) {
        return surface;
    }
}

// Stand-in for CameraX's SurfaceProcessorWithExecutor tasks.
package camera;

import app.storage.PluginDelegate;
import app.task2.TaskRunnable;
import video.ProcessorHolder;

/** Hands the wrapped processor and its error listener to TaskRunnable's kind 28 (input) or 29 (output). */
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
        ProcessorHolder holder = new ProcessorHolder();
        holder.processor = ((PluginDelegate) owner).primary;
        holder.errorListener = ((PluginDelegate) owner).tertiary;
        new TaskRunnable(kind, holder, surface).run();
    }
}

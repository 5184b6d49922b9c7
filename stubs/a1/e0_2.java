// Stand-in for Media3's VideoFrameProcessingTaskExecutor.
package a1;

/** Runs compositor tasks (f). */
public class e0_2 {
    public void f(Runnable task, boolean prioritized) {
        task.run();
    }
}

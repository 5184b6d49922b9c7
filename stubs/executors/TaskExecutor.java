// Stand-in for CameraX's GL executor type.
package executors;

import java.util.concurrent.Executor;

/** An executor. */
public interface TaskExecutor extends Executor {
}

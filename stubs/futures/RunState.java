// Stand-in for Guava ExecutionSequencer's task executor state.
package futures;

import java.util.concurrent.atomic.AtomicReference;

/** Whether a sequenced task has not run, started or been cancelled. */
public class RunState extends AtomicReference<Object> {
    public static int mode;

    public RunState() {
        super(TaskState.NOT_RUN);
    }
}

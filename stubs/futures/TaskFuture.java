// Stand-in for Guava's AbstractFuture as ExecutionSequencer uses it; hands on to Guava.
package futures;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that complete() ties to another one. */
public class TaskFuture extends AbstractFuture<Object> {
    public boolean complete(PendingResult source) {
        return setFuture(source);
    }
}

// Stand-in for kotlinx-coroutines' DispatchedContinuation.
package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import coroutines.Continuation;
import coroutines.RemoteCall;

/** Wraps a continuation for its dispatcher; STATE holds its reusable cancellable continuation. */
public class DispatchedTask implements Continuation {
    /**
     * Resumes in place, unlike kotlinx-coroutines' DispatchedContinuation, which dispatches
     * through its dispatcher when needed.
     */
    public static final AtomicReferenceFieldUpdater<DispatchedTask, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedTask.class, Object.class, "reusable");
    public volatile Object reusable;
    public final Continuation continuation;

    public DispatchedTask(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public RemoteCall getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}

/*
 * Base for continuations that carry a context, taken from the completion when no context is given,
 * and that cache an intercepted continuation. releaseIntercepted looks up the element under
 * CancelCheck.KEY in that context and requires it to be present. It then waits while the
 * intercepted task's state holds the claimed marker, releases the state if it is a ReusableTask,
 * and finally replaces the cache.
 */
package app.coroutine;

import coroutines.CancelCheck;
import coroutines.ContextElement;
import coroutines.Continuation;
import coroutines.Interceptor;
import coroutines.RemoteCall;

import dispatch.DispatchedTask;
import dispatch.Markers;

import kotlin.jvm.internal.Intrinsics;

import tasks.ReusableTask;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AbstractContinuation extends BaseContinuation {
    public final RemoteCall _context;
    /**
     * Cache that releaseIntercepted clears; a null value or this object itself means there is
     * nothing to release.
     */
    public transient Continuation intercepted;

    public AbstractContinuation(Continuation completion, RemoteCall context) {
        super(completion);
        this._context = context;
    }

    @Override // app.coroutine.BaseContinuation, coroutines.Continuation
    public RemoteCall getContext() {
        // The context may be null when the one-argument constructor got a null completion, and
        // checkNotNull then throws here.
        RemoteCall context = this._context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            ContextElement element = getContext().get(CancelCheck.KEY);
            Intrinsics.checkNotNull(element);
            Interceptor interceptor = (Interceptor) element;
            DispatchedTask task = (DispatchedTask) continuation;
            AtomicReferenceFieldUpdater state = DispatchedTask.STATE;
            // Spin until the slot is no longer marked as claimed.
            while (state.get(task) == Markers.CLAIMED) {
            }
            // The state is read again after the wait. Only a ReusableTask value is released, and
            // any other value is left as it is.
            Object obj = state.get(task);
            ReusableTask reusable = null;
            if (obj instanceof ReusableTask) {
                reusable = (ReusableTask) obj;
            }
            if (reusable != null) {
                reusable.release();
            }
        }
        // The cache is replaced on every call, including when it was null or pointed to this
        // object.
        this.intercepted = ChromaKeyConfig.INSTANCE;
    }

    public AbstractContinuation(Continuation completion) {
        // A null completion yields a null context, so getContext fails later rather than here.
        this(completion, completion != null ? completion.getContext() : null);
    }
}

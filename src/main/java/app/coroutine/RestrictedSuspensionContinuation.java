/*
 * Continuation whose context is always EmptyContext.INSTANCE. The constructor throws for a
 * completion that has any other context, and it accepts a null completion.
 */
package app.coroutine;

import coroutines.Continuation;
import coroutines.EmptyContext;
import coroutines.RemoteCall;

public abstract class RestrictedSuspensionContinuation extends BaseContinuation {
    public RestrictedSuspensionContinuation(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final RemoteCall getContext() {
        return EmptyContext.INSTANCE;
    }
}

// Stand-in for Kotlin's BaseContinuationImpl.
package app.coroutine;

import java.io.Serializable;

import coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Runs invokeSuspend and hands each finished result up the chain of completions. */
public abstract class BaseContinuation implements Continuation, Serializable {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    protected abstract Object invokeSuspend(Object result);

    protected void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        // No debug-probe call per frame here, unlike Kotlin.
        while (true) {
            Continuation next = current.completion;
            kotlin.jvm.internal.Intrinsics.checkNotNull(next);
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable e) {
                outcome = ResultKt.createFailure(e);
            }
            current.releaseIntercepted();
            if (next instanceof BaseContinuation) {
                current = (BaseContinuation) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Always the class name, unlike Kotlin, which uses the debug-metadata stack trace element
        // when present.
        return "Continuation at " + getClass().getName();
    }
}

/*
 * Exercises the continuation base classes. A Step chained onto another continuation runs
 * invokeSuspend when resumed and passes its outcome on. The chain ends at a Completion, which
 * stores the final result and supplies the context. The CONTEXT function maps the CancelCheck key
 * to an interceptor. After a resume or a release, a step's intercepted field is expected to hold
 * ChromaKeyConfig.INSTANCE. A restricted-suspension continuation accepts only the empty context.
 */
package app.coroutine;

import static org.junit.Assert.*;

import coroutines.CancelCheck;
import coroutines.Continuation;
import coroutines.EmptyContext;
import coroutines.Interceptor;
import coroutines.RemoteCall;
import dispatch.DispatchedTask;
import kotlin.ResultKt;
import tasks.ReusableTask;

import org.junit.Test;

/** The continuation bases resume into their completion and release what was intercepted. */
public class ContinuationsTest {
    private static final Interceptor INTERCEPTOR = new Interceptor() {
    };
    /**
     * Answers only CancelCheck.KEY, with INTERCEPTOR; any other key gives null.
     */
    private static final RemoteCall CONTEXT = key -> key == CancelCheck.KEY ? INTERCEPTOR : null;

    static final class Completion implements Continuation {
        final RemoteCall context;
        Object result;

        Completion(RemoteCall context) {
            this.context = context;
        }

        @Override
        public RemoteCall getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    /**
     * Prefixes its input with got, and throws on a null input so the failure path can be checked.
     */
    static class Step extends AbstractContinuation {
        Step(Continuation completion) {
            super(completion);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            if (result == null) {
                throw new IllegalStateException("no input");
            }
            return "got " + result;
        }
    }

    @Test
    public void resumeRunsTheChainIntoTheCompletion() {
        Completion done = new Completion(CONTEXT);
        Step outer = new Step(done);
        Step inner = new Step(outer);
        assertSame(CONTEXT, inner.getContext());
        inner.resumeWith("x");
        // inner turns x into got x and resumes outer, which makes got got x and hands it to done.
        assertEquals("got got x", done.result);
        assertSame(ChromaKeyConfig.INSTANCE, inner.intercepted);

        // The exception does not escape resumeWith; it reaches done as a failed result, and
        // throwOnFailure rethrows it.
        new Step(done).resumeWith(null);
        assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(done.result));
        // With no completion there is nothing to take the context from.
        assertThrows(NullPointerException.class, () -> new Step(null).getContext());
    }

    @Test
    public void releaseFreesTheReusableContinuationOnce() {
        Step step = new Step(new Completion(CONTEXT));
        DispatchedTask dispatched = new DispatchedTask(step);
        ReusableTask reusable = new ReusableTask();
        dispatched.reusable = reusable;
        // Sets intercepted directly to a dispatched task carrying a reusable task, which
        // releaseIntercepted is then expected to free.
        step.intercepted = dispatched;
        step.releaseIntercepted();
        assertTrue(reusable.released);
        assertSame(ChromaKeyConfig.INSTANCE, step.intercepted);
    }

    @Test
    public void restrictedSuspensionNeedsTheEmptyContext() {
        assertSame(EmptyContext.INSTANCE, new Restricted(EmptyContext.INSTANCE).getContext());
        // Any context other than EmptyContext.INSTANCE is refused at construction with this exact
        // message.
        assertEquals("Coroutines with restricted suspension must have EmptyCoroutineContext",
                assertThrows(IllegalArgumentException.class, () -> new Restricted(CONTEXT)).getMessage());
    }

    static final class Restricted extends RestrictedSuspensionContinuation {
        Restricted(RemoteCall context) {
            super(new Completion(context));
        }

        @Override
        protected Object invokeSuspend(Object result) {
            return result;
        }
    }
}

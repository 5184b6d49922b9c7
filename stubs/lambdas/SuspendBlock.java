// Stand-in for Kotlin's SuspendLambda (lambdas name): a compiled suspend lambda run by invokeSuspend.
package lambdas;

import coroutines.Resumable;

/** A suspend lambda of an arity: create binds it to a continuation, invokeSuspend runs its body. */
public abstract class SuspendBlock implements Resumable {
    public final int arity;
    public final Resumable completion;

    protected SuspendBlock(int arity, Resumable completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Resumable create(Resumable continuation, Object value);

    public abstract Object invokeSuspend(Object result);
}

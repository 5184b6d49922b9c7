/*
 * Continuation for lambdas that stores the arity passed to its constructor and reports it through
 * ClientHolder. When there is no completion, toString renders the lambda itself. Otherwise it uses
 * the inherited form.
 */
package app.coroutine;

import coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import support.ClientHolder;
import support.LambdaRenderer;
import support.ReflectionAccess;

public abstract class LambdaContinuation extends AbstractContinuation implements ClientHolder {
    public final int arity;

    public LambdaContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override // support.ClientHolder
    public final int getArity() {
        return this.arity;
    }

    @Override // app.coroutine.BaseContinuation
    public final String toString() {
        if (this.completion == null) {
            // Fails if the reflection factory is missing.
            ReflectionAccess.FACTORY.getClass();
            String rendered = LambdaRenderer.render(this);
            // The rendered text must not be null; a null value throws here, with the call named in
            // the message.
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
            return rendered;
        }
        return super.toString();
    }
}

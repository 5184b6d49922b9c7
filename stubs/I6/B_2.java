// Stand-in for a merged library lambda class: kind 27 is an AsyncFunction calling the Kotlin function Y, kind 29 an OnSuccessListener handing the result to the function X.
package I6;

import Z6.l_2;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Kind 27: apply hands the input to the function and answers its future. Kind 29: a hands the task's result to the function. */
public final class B_2 implements AsyncFunction<Object, Object>, l4.g_2 {
    public final Object X;
    public final Object Y;
    public final int kind;

    public B_2(Object function, int kind) {
        this.X = function;
        this.Y = function;
        this.kind = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return (ListenableFuture<Object>) ((l_2) Y).b(input);
    }

    @Override
    public void a(Object result) {
        ((l_2) X).b(result);
    }
}

// Stand-in for a merged library lambda class: kind 27 is an AsyncFunction calling the Kotlin function Y, kind 29 an OnSuccessListener handing the result to the function X.
package I6;

import I.a_2;
import Z6.l_2;
import s4.C_2;

/** Kind 27: apply hands the input to the function and answers its future. Kind 29: a hands the task's result to the function. */
public final class B_2 implements a_2, l4.g_2 {
    public final Object X;
    public final Object Y;
    public final int kind;

    public B_2(Object function, int kind) {
        this.X = function;
        this.Y = function;
        this.kind = kind;
    }

    @Override
    public C_2 apply(Object input) {
        return (C_2) ((l_2) Y).b(input);
    }

    @Override
    public void a(Object result) {
        ((l_2) X).b(result);
    }
}

// Stand-in for a library lambda (renamed, merged): kind 27 is an AsyncFunction calling the Kotlin function Y.
package I6;

import I.a_2;
import Z6.l_2;
import s4.C_2;

/** Kind 27: apply hands the input to the function Y and answers the future it gives. */
public final class B_2 implements a_2 {
    public final Object Y;
    public final int kind;

    public B_2(Object Y, int kind) {
        this.Y = Y;
        this.kind = kind;
    }

    @Override
    public C_2 apply(Object input) {
        return (C_2) ((l_2) Y).b(input);
    }
}

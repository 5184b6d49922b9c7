// Stand-in for a pigeon caller's empty result callback.
package adapters;

import kotlin.Unit;
import Z6.l_2;

/** A callback whose caller wants nothing done with the result. */
public final class CallbackAdapter implements l_2 {
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(Object result) {
        return Unit.INSTANCE;
    }
}

// Stand-in for Kotlin's COROUTINE_SUSPENDED under a renamed name; hands on to kotlin-stdlib.
package suspend;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The marker a suspending call returns when it suspends. */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}

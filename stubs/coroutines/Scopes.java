// Stand-in for kotlinx-coroutines' CoroutineScope(context) under a renamed name; hands on to kotlinx-coroutines.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** CoroutineScope(context). */
public final class Scopes {
    private Scopes() {
    }

    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}

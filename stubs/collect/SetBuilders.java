// Stand-in for Kotlin setOf under a renamed name; hands on to kotlin-stdlib.
package collect;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin setOf. */
public final class SetBuilders {
    private SetBuilders() {
    }

    public static Set<Object> setOf(Object... values) {
        return SetsKt.setOf(values);
    }
}

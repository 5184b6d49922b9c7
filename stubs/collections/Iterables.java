// Stand-in for Kotlin's Iterable.toList under a renamed name.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's toList. */
public final class Iterables {
    private Iterables() {
    }

    public static List<Object> toList(Iterable<?> items) {
        @SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) CollectionsKt.toList(items);
        return list;
    }
}

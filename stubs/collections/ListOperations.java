// Stand-in for Kotlin Collection.plus and Iterable.toList under a renamed name; hands on to kotlin-stdlib.
package collections;

import java.util.Collection;
import java.util.List;

/** plus and toList. */
public final class ListOperations {
    private ListOperations() {
    }

    @SuppressWarnings("unchecked")
    public static List<Object> plus(Collection<?> first, Iterable<?> second) {
        return kotlin.collections.CollectionsKt.plus((Collection<Object>) first, (Iterable<Object>) second);
    }

    @SuppressWarnings("unchecked")
    public static List<Object> toList(Iterable<?> values) {
        return kotlin.collections.CollectionsKt.toList((Iterable<Object>) values);
    }
}

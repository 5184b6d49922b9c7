// Stand-in for Kotlin MutableCollection.addAll(Iterable) under a renamed name; hands on to kotlin-stdlib.
package collections;

import java.util.Collection;

/** addAll. */
public final class CollectionAdditions {
    private CollectionAdditions() {
    }

    @SuppressWarnings("unchecked")
    public static boolean addAll(Collection<?> target, Iterable<?> values) {
        return kotlin.collections.CollectionsKt.addAll((Collection<Object>) target, (Iterable<Object>) values);
    }
}

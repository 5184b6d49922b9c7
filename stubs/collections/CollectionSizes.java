// Stand-in for Kotlin collectionSizeOrDefault under a renamed name.
package collections;

import java.util.Collection;

/** Kotlin collectionSizeOrDefault(10). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable<?> values) {
        return values instanceof Collection ? ((Collection<?>) values).size() : 10;
    }
}

// Stand-in for Kotlin collectionSizeOrDefault under another renamed name.
package collections;

/** Kotlin collectionSizeOrDefault(10). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSize(Iterable<?> values) {
        return collections.CollectionSizes.sizeOrDefault(values);
    }
}

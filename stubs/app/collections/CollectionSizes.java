// Stand-in for Kotlin collectionSizeOrDefault under another renamed name.
package app.collections;

/** Kotlin collectionSizeOrDefault(10). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int capacityFor(Iterable<?> values) {
        return collections.CollectionSizes.sizeOrDefault(values);
    }
}

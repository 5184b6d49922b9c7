// Stand-in for Kotlin collectionSizeOrDefault under another renamed name.
package N6;

/** Kotlin collectionSizeOrDefault(10). */
public final class q_2 {
    private q_2() {
    }

    public static int h(Iterable<?> values) {
        return collections.CollectionSizes.sizeOrDefault(values);
    }
}

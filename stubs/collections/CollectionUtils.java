// Stand-in for Kotlin collectionSizeOrDefault and listOf under other renamed names.
package collections;

/** Kotlin collectionSizeOrDefault(10) and listOf. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSize(Iterable<?> values) {
        return collections.CollectionSizes.sizeOrDefault(values);
    }

    /** Kotlin listOf. */
    public static java.util.List<Object> listOf(Object... values) {
        return ListUtils.listOf(values);
    }
}

// Stand-in for Kotlin Array.toCollection under a renamed name; hands on to kotlin-stdlib.
package app.collections;

import java.util.Collection;

/** Adds an array's items to a collection. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Collection<T> addAllTo(T[] items, Collection<?> target) {
        return kotlin.collections.ArraysKt.toCollection(items, (Collection<T>) target);
    }
}

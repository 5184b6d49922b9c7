// Stand-in for Kotlin listOf under a renamed name; hands on to kotlin-stdlib.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf: several values, or one. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List<Object> listOf(Object... values) {
        return CollectionsKt.listOf(values);
    }

    public static List<Object> single(Object value) {
        return CollectionsKt.listOf(value);
    }
}

// Stand-in for Kotlin List.last under a renamed name; hands on to kotlin-stdlib.
package collections;

import java.util.List;

/** last(). */
public final class ListExtensions {
    private ListExtensions() {
    }

    public static Object last(List<?> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}

// Stand-in for Kotlin listOf (pigeon argument lists); hands on to kotlin-stdlib.
package app.collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf. */
public final class ArgumentLists {
    private ArgumentLists() {
    }

    public static List<Object> of(Object... values) {
        return CollectionsKt.listOf(values);
    }
}

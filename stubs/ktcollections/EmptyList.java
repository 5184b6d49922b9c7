// Stand-in for Kotlin EmptyList under a renamed name; hands on to kotlin-stdlib.
package ktcollections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's EmptyList; the other names hand out this same list. */
public final class EmptyList {
    public static final List<Object> INSTANCE = CollectionsKt.emptyList();

    private EmptyList() {
    }
}

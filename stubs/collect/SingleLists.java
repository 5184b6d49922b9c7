// Stand-in for Kotlin listOf(element) under a renamed name.
package collect;

import collections.ListUtils;
import java.util.List;

/** Kotlin listOf of one element. */
public final class SingleLists {
    private SingleLists() {
    }

    public static List<Object> listOf(Object value) {
        return ListUtils.single(value);
    }
}

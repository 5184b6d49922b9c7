// Stand-in for Kotlin listOf(element) under a renamed name.
package app.lists;

import collections.ListUtils;
import java.util.List;

/** Kotlin listOf of one element. */
public final class Lists {
    private Lists() {
    }

    public static List<Object> singleton(Object value) {
        return ListUtils.single(value);
    }
}

// Stand-in for Kotlin listOf(element) under a renamed name.
package collections;

import collections.ListUtils;
import java.util.List;

/** Kotlin listOf of one element. */
public final class Singletons {
    private Singletons() {
    }

    public static List<Object> of(Object value) {
        return ListUtils.single(value);
    }
}

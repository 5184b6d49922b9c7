// Stand-in for Kotlin listOf(element) under a renamed name.
package N6;

import collections.ListUtils;
import java.util.List;

/** Kotlin listOf of one element. */
public final class o_2 {
    private o_2() {
    }

    public static List<Object> b(Object value) {
        return ListUtils.single(value);
    }
}

// Stand-in for Kotlin collection helpers (shortened names).
package N6;

import collections.IndexUtils;
import collections.ListUtils;
import java.util.List;

/** Kotlin listOf(vararg) and throwIndexOverflow. */
public final class p_2 {
    private p_2() {
    }

    public static List<Object> f(Object... values) {
        return ListUtils.listOf(values);
    }

    public static void g() {
        IndexUtils.throwIndexOverflow();
    }
}

// Stand-in for Kotlin getOrNull under a renamed name.
package ktcollections;

import java.util.List;

/** Kotlin List.getOrNull, index first. */
public final class Lists {
    private Lists() {
    }

    public static Object getOrNull(int index, List<?> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}

// Stand-in for Kotlin listOf as pigeon code calls it.
package lists;

import java.util.Arrays;
import java.util.List;

/** Kotlin listOf. */
public final class Pigeon {
    private Pigeon() {
    }

    public static List<Object> listOf(Object... values) {
        return Arrays.asList(values);
    }
}

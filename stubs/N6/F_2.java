// Stand-in for Kotlin mapOf(pair) (shortened name).
package N6;

import java.util.Map;
import ktcollections.MapFactory;
import ktcore.KeyValue;

/** Kotlin mapOf of one pair. */
public final class F_2 {
    private F_2() {
    }

    public static Map<Object, Object> b(KeyValue pair) {
        return MapFactory.mapOf(pair);
    }
}

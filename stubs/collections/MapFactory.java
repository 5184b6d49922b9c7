// Stand-in for Kotlin mapOf under another renamed name.
package collections;

import java.util.Map;
import ktcore.KeyValue;

/** Kotlin mapOf of several pairs. */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map<Object, Object> of(KeyValue... pairs) {
        return ktcollections.MapFactory.mapOf(pairs);
    }
}

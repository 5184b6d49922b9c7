// Stand-in for Kotlin mapOf/mutableMapOf under another renamed name.
package collect;

import java.util.LinkedHashMap;
import java.util.Map;
import ktcollections.MapFactory;
import ktcore.KeyValue;

/** Kotlin mapOf and mutableMapOf. */
public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map<Object, Object> mapOf(KeyValue... pairs) {
        return MapFactory.mapOf(pairs);
    }

    public static LinkedHashMap<Object, Object> mutableMapOf(KeyValue... pairs) {
        return MapFactory.mutableMapOf(pairs);
    }
}

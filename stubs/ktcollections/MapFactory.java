// Stand-in for Kotlin mapOf/mutableMapOf under a renamed name.
package ktcollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import ktcore.KeyValue;

/** Kotlin's mapOf and mutableMapOf over renamed pairs; maps keep insertion order. */
public class MapFactory {
    protected MapFactory() {
    }

    public static Map<Object, Object> mapOf(KeyValue pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }

    public static Map<Object, Object> mapOf(KeyValue... pairs) {
        return mutableMapOf(pairs);
    }

    public static LinkedHashMap<Object, Object> mutableMapOf(KeyValue... pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (KeyValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}

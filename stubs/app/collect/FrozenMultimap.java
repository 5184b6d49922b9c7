// Stand-in for Guava's ImmutableListMultimap under a renamed name.
package app.collect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An unmodifiable map from keys to lists of values. */
public final class FrozenMultimap {
    public final FrozenMap<String, FrozenList<String>> map;

    public FrozenMultimap(Map<String, List<String>> values) {
        Map<String, FrozenList<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            copy.put(entry.getKey(), FrozenList.copyOf(entry.getValue()));
        }
        this.map = new FrozenMap<>(copy);
    }

    /** The values of a key; empty when it has none. */
    public FrozenList<String> get(String key) {
        FrozenList<String> values = map.get(key);
        return values != null ? values : ArrayFrozenList.EMPTY;
    }
}

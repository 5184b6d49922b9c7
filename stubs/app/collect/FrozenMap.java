// Stand-in for Guava's ImmutableMap under a renamed name; hands on to Guava.
package app.collect;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** An unmodifiable map keeping its insertion order. */
public final class FrozenMap<K, V> extends AbstractMap<K, V> {
    /** The keys, with Guava's unmodifiable iterator. */
    public static final class KeySet<K> extends AbstractSet<K> {
        private final ImmutableSet<K> keys;

        KeySet(ImmutableSet<K> keys) {
            this.keys = keys;
        }

        public Iterator<K> readOnlyIterator() {
            return keys.iterator();
        }

        @Override
        public Iterator<K> iterator() {
            return keys.iterator();
        }

        @Override
        public int size() {
            return keys.size();
        }
    }

    private final ImmutableMap<K, V> map;

    public FrozenMap(Map<? extends K, ? extends V> map) {
        this.map = ImmutableMap.copyOf(map);
    }

    /** The map of the first size key/value pairs of alternating keys and values. */
    public static FrozenMap fromArray(int size, Object[] keysAndValues, Object unused) {
        ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builder();
        for (int i = 0; i < size; i++) {
            builder.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return new FrozenMap<>(builder.build());
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public KeySet<K> keySet() {
        return new KeySet<>(map.keySet());
    }
}

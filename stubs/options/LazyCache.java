// Stand-in for ML Kit's lazily filled cache.
package options;

import java.util.HashMap;
import java.util.Map;

/** Makes one CachedEntry per key on first lookup. */
public final class LazyCache {
    public final int kind;
    private final Map<Object, CachedEntry> entries = new HashMap<>();

    public LazyCache(int kind) {
        this.kind = kind;
    }

    public synchronized Object get(Object key) {
        return entries.computeIfAbsent(key, CachedEntry::new);
    }
}

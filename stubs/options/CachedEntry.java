// Stand-in for ML Kit's cached logger.
package options;

/** The entry cached for one key. */
public final class CachedEntry {
    public final Object key;

    public CachedEntry(Object key) {
        this.key = key;
    }
}

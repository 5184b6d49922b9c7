// Stand-in for okhttp's CacheRequest.
package cache;

/** A cache entry being written; abort drops it. */
public interface CacheRequest {
    void abort();
}

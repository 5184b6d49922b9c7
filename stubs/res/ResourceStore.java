// Stand-in for a resource store that VideoSourceFactory's constructor takes (role not used here).
package res;

/** A resource store. */
public final class ResourceStore {
}

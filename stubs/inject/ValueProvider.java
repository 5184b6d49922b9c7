// Stand-in for Dagger's Provider.
package inject;

/** Provides a value on each call. */
public interface ValueProvider {
    Object get();
}

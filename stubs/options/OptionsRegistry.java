// Stand-in for ML Kit's logger registry.
package options;

/** The shared cache of entries by options, made on first use. */
public final class OptionsRegistry {
    public static LazyCache cache;

    private OptionsRegistry() {
    }
}

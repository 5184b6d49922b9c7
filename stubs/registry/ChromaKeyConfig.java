// Stand-in for an ML Kit registration built on a provider.
package registry;

import java.util.function.Supplier;

/** Holds the provider it was built with. */
public class ChromaKeyConfig {
    public final Supplier provider;

    public ChromaKeyConfig(Supplier provider) {
        this.provider = provider;
    }
}

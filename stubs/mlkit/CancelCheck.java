// Stand-in for an ML Kit component built on a provider.
package mlkit;

import java.util.function.Supplier;

/** Holds the provider it was built with. */
public class CancelCheck {
    public final Supplier provider;

    public CancelCheck(Supplier provider) {
        this.provider = provider;
    }
}

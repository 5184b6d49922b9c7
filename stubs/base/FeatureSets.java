// Stand-in for Play services' per-API feature tables.
package base;

import feature.Feature;

/** The features an API's service offers. */
public final class FeatureSets {
    public static final Feature[] moduleInstall = {new Feature("moduleinstall", 1)};

    private FeatureSets() {
    }
}

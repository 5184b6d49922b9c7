// Stand-in for Play services' TaskApiCall.
package app.api;

import M3.c_2;

/** A call's required features, whether missing ones are auto-resolved, and its method key. */
public abstract class FeatureCall {
    public final c_2[] features;
    public final boolean autoResolveMissing;
    public final int methodKey;

    public FeatureCall(c_2[] features, boolean autoResolveMissing, int methodKey) {
        this.features = features;
        this.autoResolveMissing = autoResolveMissing;
        this.methodKey = methodKey;
    }
}

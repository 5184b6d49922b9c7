// Stand-in for Firebase components' ComponentContainer (one of this shared name's roles).
package camera;

import java.util.Set;
import java.util.function.Supplier;

import di.Qualified;

/** Gives a component factory its dependencies, by class or as a lazy provider. */
public abstract class Registry {
    public abstract Supplier getProvider(Class type);

    public abstract Set setOf(Qualified qualified);

    public Object get(Class type) {
        return getProvider(type).get();
    }
}

// Stand-in for Kotlin's ModuleNameRetriever.Cache.
package lookup;

import java.lang.reflect.Method;

/** The three reflective methods that find a class's module name. */
public final class LookupEntry {
    public final Method getModule;
    public final Method getDescriptor;
    public final Method name;

    public LookupEntry(Method getModule, Method getDescriptor, Method name) {
        this.getModule = getModule;
        this.getDescriptor = getDescriptor;
        this.name = name;
    }
}

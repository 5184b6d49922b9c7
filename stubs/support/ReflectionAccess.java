// Stand-in for Kotlin's Reflection factory holder.
package support;

import kotlin.jvm.internal.ReflectionFactory;

/** The reflection factory in use. */
public final class ReflectionAccess {
    public static final ReflectionFactory FACTORY = new ReflectionFactory();

    private ReflectionAccess() {
    }
}

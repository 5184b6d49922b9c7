// Stand-in for Kotlin SynchronizedLazyImpl under a renamed name.
package ktcore;

import kotlin.jvm.functions.Function0;

/** Kotlin's synchronized lazy: computes its value once, on the first read. */
public final class SyncLazy {
    private Function0 initializer;
    public volatile Object value = Uninitialized.INSTANCE;

    public SyncLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != Uninitialized.INSTANCE) {
            return current;
        }
        synchronized (this) {
            if (value == Uninitialized.INSTANCE) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }
}

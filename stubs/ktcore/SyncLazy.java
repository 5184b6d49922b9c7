// Stand-in for Kotlin SynchronizedLazyImpl under a renamed name.
package ktcore;

import Z6.a_2;

/** Kotlin's synchronized lazy: computes its value once, on the first read. */
public final class SyncLazy {
    private a_2 initializer;
    public volatile Object value = Uninitialized.INSTANCE;

    public SyncLazy(a_2 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != Uninitialized.INSTANCE) {
            return current;
        }
        synchronized (this) {
            if (value == Uninitialized.INSTANCE) {
                value = initializer.c();
                initializer = null;
            }
            return value;
        }
    }
}

package app.work;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;

/** Counts the split exports at work: start runs one and counts it, finish ends one. */
public final class ActiveWork {
    static final AtomicInteger ACTIVE = new AtomicInteger();

    private ActiveWork() {
    }

    public static void start(Function0 work) {
        ACTIVE.incrementAndGet();
        work.invoke();
    }

    public static void finish() {
        ACTIVE.updateAndGet(n -> Math.max(0, n - 1));
    }

    public static int active() {
        return ACTIVE.get();
    }
}

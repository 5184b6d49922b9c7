package app.work;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the split exports at work: start runs one and counts it, finish ends one. */
public final class ActiveWork {
    static final AtomicInteger ACTIVE = new AtomicInteger();

    private ActiveWork() {
    }

    public static void start(Z6.a_2 work) {
        ACTIVE.incrementAndGet();
        work.c();
    }

    public static void finish() {
        ACTIVE.updateAndGet(n -> Math.max(0, n - 1));
    }

    public static int active() {
        return ACTIVE.get();
    }
}

package app.resources;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The guard of a render's resources: active while an export runs; close() (also release()) ends
 * it once, and later calls do nothing.
 */
public class ResourceCloser {
    public final AtomicBoolean active = new AtomicBoolean(false);
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public void close() {
        if (closed.compareAndSet(false, true)) {
            active.set(false);
        }
    }

    public void release() {
        close();
    }
}

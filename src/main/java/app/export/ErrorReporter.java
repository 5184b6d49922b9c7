/*
 * Sends at most one error to the logger per reporter instance, even when several threads report at
 * once.
 */
package app.export;

import app.common.BitmapTools;
import logging.Logger2;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ErrorReporter {
    public BitmapTools callback;
    public final AtomicBoolean errorReported;
    public final Logger2 logger;
    public final AtomicBoolean started;

    public ErrorReporter(Logger2 logger) {
        this.logger = logger;
        this.started = new AtomicBoolean(false);
        this.errorReported = new AtomicBoolean(false);
        this.callback = null;
    }

    // Only the first error is passed to the logger; later ones are dropped.
    public static void reportError(ErrorReporter reporter, String code, String message) {
        // compareAndSet tests and sets in one atomic step and nothing here resets the flag, so the
        // first caller wins for the instance's lifetime.
        if (reporter.errorReported.compareAndSet(false, true)) {
            reporter.logger.error(code, message, null);
        }
    }
}

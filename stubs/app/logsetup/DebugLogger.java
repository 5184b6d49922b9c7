// Stand-in for audioswitch's logger.
package app.logsetup;

/** Logs audio routing when enabled. */
public final class DebugLogger {
    public final boolean enabled;

    public DebugLogger(boolean enabled) {
        this.enabled = enabled;
    }
}

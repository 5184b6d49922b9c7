// Stand-in for url_launcher_android's no-foreground-activity error.
package launcher;

/** Launching needs a foreground activity and there is none. */
public final class NoActivityException extends RuntimeException {
    public NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}

// Stand-in for a logger that VideoSourceFactory's constructor takes (role not used here).
package diagnostics;

/** A logger. */
public final class Logger {
}

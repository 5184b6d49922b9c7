// Stand-in for Guava-like Preconditions.checkState (app.checks name); hands on to Guava.
package app.checks;

import com.google.common.base.Preconditions;

/** checkState with the message first. */
public final class Checks {
    private Checks() {
    }

    public static void verify(String message, boolean condition) {
        Preconditions.checkState(condition, message);
    }
}

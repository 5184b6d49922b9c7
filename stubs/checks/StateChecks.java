// Stand-in for Guava-like Preconditions.checkState; hands on to Guava.
package checks;

import com.google.common.base.Preconditions;

/** checkState with a message. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(String message, boolean condition) {
        Preconditions.checkState(condition, message);
    }
}

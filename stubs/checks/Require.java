// Stand-in for Guava-style Preconditions; hands on to Guava.
package checks;

import com.google.common.base.Preconditions;

/** State and argument checks. */
public final class Require {
    private Require() {
    }

    public static void checkState(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static void checkTrue(boolean expression) {
        Preconditions.checkArgument(expression);
    }
}

// Stand-in for Play services' Preconditions.checkNotEmpty; hands on to Guava.
package preconditions;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/** Rejects a null or empty string. */
public final class Require {
    private Require() {
    }

    public static String notEmpty(String value, String message) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(value), message);
        return value;
    }
}

// Stand-in for Guava's Joiner under a renamed name; hands on to Guava.
package app.text;

import com.google.common.base.Joiner;

import java.util.List;

/** Joins values with a separator. */
public final class LineJoiner {
    private final Joiner joiner;

    public LineJoiner(String separator) {
        this.joiner = Joiner.on(separator);
    }

    public String join(List<?> values) {
        return joiner.join(values);
    }
}

// Stand-in for Kotlin Pair under its renamed name.
package ktcore;

import java.util.Objects;

/** Kotlin's Pair: two values, first and second. */
public class KeyValue {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyValue && Objects.equals(first, ((KeyValue) other).first)
                && Objects.equals(second, ((KeyValue) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

// Stand-in for androidx.core's Consumer.
package util;

/** Accepts a value. */
public interface Consumer<T> {
    void accept(T value);
}

// Stand-in for androidx.core's Consumer.
package K;

/** Accepts a value. */
public interface a_2 {
    void accept(Object value);
}

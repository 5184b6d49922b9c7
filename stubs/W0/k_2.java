// Stand-in for Media3's Consumer under a renamed name.
package W0;

/** Takes a value. */
public interface k_2 {
    void accept(Object value);
}

// Stand-in for Guava's AsyncFunction under its renamed name.
package I;

/** Maps a value to a future. */
public interface a_2 {
    s4.C_2 apply(Object input);
}

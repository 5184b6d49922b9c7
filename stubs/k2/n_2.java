// Stand-in for Media3 Muxer under its renamed name.
package k2;

/** A muxer writing one output; close finishes it. */
public interface n_2 {
    void close() throws o_2;
}

// Stand-in for a CameraX consumer interface under a renamed name.
package E;

/** Takes a value. */
public interface l0_2 {
    void d(m0_2 value);
}

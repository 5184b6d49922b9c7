// Stand-in for a CameraX surface-config interface under a renamed name.
package E;

/** One step (a) of the session open chain. */
public interface Y_2 {
    void a();
}

// Stand-in for a CameraX capture callback type under a renamed name.
package d0;

/** A capture callback. */
public interface c_2 {
}

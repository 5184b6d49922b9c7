// Stand-in for a CameraX surface config under a renamed name.
package C;

/** A surface config of the session open chain. */
public interface D0_2 extends E.Y_2 {
}

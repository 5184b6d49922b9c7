// Stand-in for a CameraX observable value record under a renamed name.
package C;

/** A value handed to a consumer. */
public class v0_2 implements E.m0_2 {
}

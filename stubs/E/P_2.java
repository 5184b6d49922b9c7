// Stand-in for CameraX's CaptureConfig under a renamed name.
package E;

/** A capture config with its options b; i and j are the rotation and JPEG quality options. */
public class P_2 {
    public static final c_2 i = new c_2("rotation");
    public static final c_2 j = new c_2("jpegQuality");

    public final z0_2 b;

    public P_2(z0_2 b) {
        this.b = b;
    }
}

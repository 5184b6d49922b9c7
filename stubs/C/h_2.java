// Stand-in for CameraX's ImageInfo.
package C;

/** A frame's metadata: b() is its rotation in degrees. */
public class h_2 {
    public final int rotationDegrees;

    public h_2(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int b() {
        return rotationDegrees;
    }
}

// Stand-in for CameraX's SurfaceRequest.TransformationInfo under a renamed name.
package C;

/** d: whether the frames carry the camera transform. */
public class l_2 {
    public final boolean d;

    public l_2(boolean d) {
        this.d = d;
    }
}

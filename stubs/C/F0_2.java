// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener under a renamed name.
package C;

/** Told the transformation info of a surface request. */
public interface F0_2 {
    void f(l_2 info);
}

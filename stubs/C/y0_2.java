// Stand-in for CameraX's SurfaceProcessor.
package C;

/** Gets the camera's input surface request (m) and the output surfaces (x) of an effect. */
public interface y0_2 {
    void m(G0_2 request);

    void x(N.p_2 output);
}

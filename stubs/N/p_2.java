// Stand-in for CameraX's SurfaceOutput under its renamed name.
package N;

/** Another name of app.stream.StreamHandle. */
public interface p_2 extends app.stream.StreamHandle {
}

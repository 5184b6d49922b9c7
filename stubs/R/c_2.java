// Stand-in for CameraX's stream-sharing node state under a renamed name.
package R;

/** u: the capture pipeline holder, null until the pipeline is ready. */
public class c_2 {
    public A4.a_2 u;
}

// Stand-in for Media3's frame source that waits for a SurfaceTexture frame.
package V2;

/** Its lock (j) guards the frame-available flag (k). */
public class a_2 {
    public final Object j = new Object();
    public boolean k;
}

// Stand-in for CameraX camera2's capture pipeline step.
package v;

/** A pipeline step: g its pending tag (k when none), i what a matching result runs. */
public class G_2 {
    public static final Object k = new Object();
    public Object g = k;
    public final e_2 i;

    public G_2(e_2 next) {
        this.i = next;
    }
}

// Stand-in for Media3's DefaultVideoCompositor (no GL: a composite takes one frame of each input).
package a1;

import java.util.ArrayList;
import java.util.List;

/**
 * The compositor: its inputs (h0), the latched colour info (n0), the primary input index (q0) and
 * its task executor (g0).
 */
public class B_2 {
    public final List<A_2> h0 = new ArrayList<>();
    public T0.j n0;
    public final Object m0 = new Object();
    public int q0;
    public final e0_2 g0 = new e0_2();
    public int composited;

    /** Composites when every input has a frame: takes the head frame of each. */
    public synchronized void d() {
        for (A_2 source : h0) {
            if (source.a.isEmpty()) {
                return;
            }
        }
        for (A_2 source : h0) {
            source.a.poll();
        }
        composited++;
    }

    /** Keeps only the newest frame of a secondary input. */
    public synchronized void e(A_2 source) {
        while (source.a.size() > 1) {
            source.a.poll();
        }
    }
}

// Stand-in for Media3's DefaultVideoCompositor.InputSource.
package a1;

import java.util.ArrayDeque;

/** An input's queued frames (a) and whether it ended (b). */
public final class A_2 {
    public final ArrayDeque<z_2> a = new ArrayDeque<>();
    public boolean b;
}

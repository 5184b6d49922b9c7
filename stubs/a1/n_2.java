// Stand-in for Media3's DebugTraceUtil.
package a1;

/** Marks a compositor input event for tracing; there is no tracing here. */
public final class n_2 {
    private n_2() {
    }

    public static void a() {
    }
}

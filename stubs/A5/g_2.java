// Stand-in for Play services' CancellationTokenSource.
package A5;

/** Holds its cancellation token (a). */
public final class g_2 {
    public final Object a = new Object();
}

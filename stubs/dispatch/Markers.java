// Stand-in for kotlinx-coroutines' dispatch symbols.
package dispatch;

/** Marks a reusable continuation slot as claimed. */
public final class Markers {
    public static final Object CLAIMED = new Object();

    private Markers() {
    }
}

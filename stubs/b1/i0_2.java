// Stand-in for Media3's playback info.
package b1;

/** The player's state: a is its timeline. */
public class i0_2 {
    public final Object a;

    public i0_2(Object timeline) {
        this.a = timeline;
    }
}

// Stand-in for Media3's Timeline.Window under a renamed name.
package T0;

/** A timeline window; c is its media item. */
public class g0_2 {
    public K_2 c;
}

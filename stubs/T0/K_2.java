// Stand-in for Media3's MediaItem.
package T0;

/** A media item. */
public class K_2 {
}

// Stand-in for Media3's MediaItem under a renamed name.
package T0;

/** A media item. */
public class K_2 {
}

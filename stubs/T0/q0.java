// Stand-in for Media3's frame metadata holder.
package T0;

/** Metadata of a composited frame. */
public class q0 {
}

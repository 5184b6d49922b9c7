// Stand-in for Media3's ColorInfo under a renamed name.
package T0;

/** A colour description of video frames. */
public class j {
}

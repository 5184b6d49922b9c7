// Stand-in for Media3's Size.
package glutil;

/** A width and a height. */
public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for Media3's GlTextureInfo.
package T0;

/** A GL texture with its framebuffer and size. */
public class x_2 {
    public final int texId;
    public final int width;
    public final int height;

    public x_2(int texId, int width, int height) {
        this.texId = texId;
        this.width = width;
        this.height = height;
    }
}

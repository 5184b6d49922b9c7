// Stand-in for Media3's GlTextureInfo.
package gl;

/** A texture with its framebuffer and size. */
public final class TextureData {
    public final int texId;
    public final int fboId;
    public final int width;
    public final int height;

    public TextureData(int texId, int fboId, int width, int height) {
        this.texId = texId;
        this.fboId = fboId;
        this.width = width;
        this.height = height;
    }
}

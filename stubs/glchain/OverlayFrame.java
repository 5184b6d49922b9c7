// Stand-in for Media3's compositor input (an overlay texture and its settings).
package glchain;

import gl.TextureData;

/** A texture to draw over the output, with its overlay settings. */
public final class OverlayFrame {
    public final TextureData texture;
    public final Object settings;

    public OverlayFrame(TextureData texture, Object settings) {
        this.texture = texture;
        this.settings = settings;
    }
}

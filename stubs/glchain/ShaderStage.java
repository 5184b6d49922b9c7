// Stand-in for Media3's GlShaderProgram.
package glchain;

import gl.GlObjectsSource;
import gl.TextureData;

/** One GL stage of the effect chain. */
public interface ShaderStage {
    void queueInputFrame(GlObjectsSource glObjects, TextureData texture, long presentationTimeUs);

    void releaseOutputFrame(TextureData texture);

    void signalEndOfCurrentInputStream();

    void flush();
}

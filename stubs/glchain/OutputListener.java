// Stand-in for Media3's GlShaderProgram.OutputListener.
package glchain;

import gl.TextureData;

/** Told when a stage has an output frame or ended its output stream. */
public interface OutputListener {
    void onOutputFrameAvailable(TextureData texture, long presentationTimeUs);

    void onCurrentOutputStreamEnded();
}

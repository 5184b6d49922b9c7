// Stand-in for Media3's GlShaderProgram.InputListener.
package glchain;

import gl.TextureData;

/** Told when a stage can take a frame, has processed one, or was flushed. */
public interface InputListener {
    void onReadyToAcceptInputFrame();

    void onInputFrameProcessed(TextureData texture);

    void onFlush();
}

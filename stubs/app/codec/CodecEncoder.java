// Stand-in for CameraX's EncoderImpl.
package app.codec;

import android.media.MediaCodec;

/** An encoder over a MediaCodec, with its state number. */
public class CodecEncoder {
    public final String tag;
    public final MediaCodec mediaCodec;
    public final Object input;
    public volatile int currentState;
    public boolean forceStop;
    public boolean flushedForReuse;
    public boolean paused;

    public CodecEncoder(String tag, MediaCodec mediaCodec, Object input) {
        this.tag = tag;
        this.mediaCodec = mediaCodec;
        this.input = input;
    }

    public void setState(int state) {
        currentState = state;
    }

    public void reset() {
        mediaCodec.reset();
    }

    public void start() {
        mediaCodec.start();
        paused = false;
    }

    /**
     * This stub only sets the flag, while CameraX's EncoderImpl also records the pause time on its
     * executor.
     */
    public void pause() {
        paused = true;
    }

    public void release() {
        mediaCodec.release();
    }
}

// Stand-in for an unknown library's AAC encoder codec callback.
package app.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;

/** Hands the codec's buffers and errors on to its encoder. */
public class EncoderCallback extends MediaCodec.Callback {
    public final AudioEncoder encoder;

    public EncoderCallback(AudioEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        encoder.onInputBufferAvailable(codec, index);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        encoder.onOutputBufferAvailable(codec, index, info);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        encoder.onError(e);
    }

    /** The track was added from the settings' format before start, so a format change needs nothing. */
    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}

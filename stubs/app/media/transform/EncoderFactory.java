// Stand-in for Media3 Codec.EncoderFactory (app.media.transform name).
package app.media.transform;

import android.media.MediaCodec;
import android.media.MediaFormat;

/** Gives the Transformer its video encoder for a requested format; videoNeedsEncoding makes it re-encode video. */
public interface EncoderFactory {
    MediaCodec createForVideoEncoding(MediaFormat format) throws l2.Y_2;

    default boolean videoNeedsEncoding() {
        return false;
    }
}

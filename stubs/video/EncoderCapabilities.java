// Stand-in for CameraX's VideoEncoderInfo.
package video;

import android.media.MediaCodecInfo;
import android.util.Range;

/** What a video encoder supports: sizes and bitrates. */
public final class EncoderCapabilities {
    private final MediaCodecInfo.VideoCapabilities capabilities;

    public EncoderCapabilities(MediaCodecInfo.VideoCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    public boolean isSizeSupported(int width, int height) {
        return capabilities.isSizeSupported(width, height);
    }

    public Range<Integer> bitrateRange() {
        return capabilities.getBitrateRange();
    }
}

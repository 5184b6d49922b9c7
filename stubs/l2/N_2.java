// Stand-in for Media3 Transformer's EncoderUtil under a renamed name.
package l2;

import android.media.MediaCodecInfo;

/** Whether an encoder encodes a media type for frames of a colour description. */
public final class N_2 {
    private N_2() {
    }

    public static boolean h(MediaCodecInfo info, String mediaType, T0.j colorInfo) {
        if (!info.isEncoder()) {
            return false;
        }
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mediaType)) {
                return true;
            }
        }
        return false;
    }
}

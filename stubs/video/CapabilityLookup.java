// Stand-in for CameraX's VideoEncoderInfoImpl.FINDER.
package video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import camera.ValueFunction;
import encoderprofiles.EncoderConfigs;

/** DEFAULT finds the capabilities of a device encoder for an encoder config's media type, or null. */
public final class CapabilityLookup {
    public static final ValueFunction DEFAULT = input -> {
        String mediaType = ((EncoderConfigs) input).mediaType;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mediaType)) {
                    return new EncoderCapabilities(info.getCapabilitiesForType(type).getVideoCapabilities());
                }
            }
        }
        return null;
    };

    private CapabilityLookup() {
    }
}

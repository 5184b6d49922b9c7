// Stand-in for CameraX's VideoEncoderConfig.
package encoderprofiles;

import cameracore.VideoProfileValues;

/** A video encoder configuration taken from a profile. */
public final class EncoderConfigs {
    public final String mediaType;
    public final int width;
    public final int height;
    public final int bitrate;
    public final int frameRate;
    public final int profile;

    public EncoderConfigs(String mediaType, int width, int height, int bitrate, int frameRate, int profile) {
        this.mediaType = mediaType;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.profile = profile;
    }

    public static EncoderConfigs fromProfile(VideoProfileValues profile) {
        return new EncoderConfigs(profile.mediaType, profile.width, profile.height, profile.bitrate, profile.frameRate,
                profile.profile);
    }
}

// Stand-in for CameraX's dynamic-range matching of video profiles.
package compat;

import camera.RangeSpec;
import cameracore.VideoProfileData;

/** Whether a video profile has a dynamic range; no range matches every profile. */
public final class RangeMatcher {
    private RangeMatcher() {
    }

    public static boolean matches(VideoProfileData profile, RangeSpec range) {
        return range == null || (profile.hdrFormat() == range.hdrFormat && profile.bitDepth() == range.bitDepth);
    }
}

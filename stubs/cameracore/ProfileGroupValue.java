// Stand-in for CameraX's ImmutableEncoderProfilesProxy.
package cameracore;

import java.util.List;

/** An encoder-profile group as values. */
public final class ProfileGroupValue implements ProfileGroup {
    /**
     * Equality is identity here; CameraX's AutoValue class compares groups by their values.
     */
    private final int durationSeconds;
    private final int fileFormat;
    private final List<?> audioProfiles;
    private final List<?> videoProfiles;

    ProfileGroupValue(int durationSeconds, int fileFormat, List<?> audioProfiles, List<?> videoProfiles) {
        this.durationSeconds = durationSeconds;
        this.fileFormat = fileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
    }

    @Override
    public int durationSeconds() {
        return durationSeconds;
    }

    @Override
    public int fileFormat() {
        return fileFormat;
    }

    @Override
    public List<?> audioProfiles() {
        return audioProfiles;
    }

    @Override
    public List<?> videoProfiles() {
        return videoProfiles;
    }
}

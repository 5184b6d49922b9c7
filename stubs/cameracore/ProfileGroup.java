// Stand-in for CameraX's EncoderProfilesProxy.
package cameracore;

import java.util.List;

/** The encoder profiles of one quality. */
public interface ProfileGroup {
    int durationSeconds();

    int fileFormat();

    List<?> audioProfiles();

    List<?> videoProfiles();
}

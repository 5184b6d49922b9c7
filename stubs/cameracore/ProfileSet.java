// Stand-in for CameraX's ImmutableEncoderProfilesProxy factory.
package cameracore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Makes an immutable encoder-profile group. */
public final class ProfileSet {
    private ProfileSet() {
    }

    public static ProfileGroupValue create(int durationSeconds, int fileFormat, List<?> audioProfiles, List<?> videoProfiles) {
        return new ProfileGroupValue(durationSeconds, fileFormat, Collections.unmodifiableList(new ArrayList<>(audioProfiles)),
                Collections.unmodifiableList(new ArrayList<>(videoProfiles)));
    }
}

// Stand-in for CameraX's StreamSharingConfig.
package sharing;

import config.SettingsSnapshot;
import config.UseCaseSettings;

/** The stream sharing use case's config. */
public class StreamSharingSettings implements UseCaseSettings {
    public final SettingsSnapshot config;

    public StreamSharingSettings(SettingsSnapshot config) {
        this.config = config;
    }
}

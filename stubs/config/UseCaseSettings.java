// Stand-in for CameraX's UseCaseConfig.
package config;

/** A use case's config. */
public interface UseCaseSettings {
    SettingKey CAPTURE_TYPE_KEY = new SettingKey("captureType");
}

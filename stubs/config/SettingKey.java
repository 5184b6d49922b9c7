// Stand-in for CameraX's Config.Option.
package config;

/** A config option's key. */
public final class SettingKey {
    public final String id;

    public SettingKey(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}

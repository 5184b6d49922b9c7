// Stand-in for CameraX's MutableOptionsBundle.
package config;

import java.util.LinkedHashMap;

/** A set of config options that can be changed. */
public class MutableSettings extends SettingsSnapshot implements EditableSettings {
    public MutableSettings() {
        super(new LinkedHashMap<>());
    }

    public void put(SettingKey key, Object value) {
        options.put(key, value);
    }
}

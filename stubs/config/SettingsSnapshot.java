// Stand-in for CameraX's OptionsBundle.
package config;

import java.util.LinkedHashMap;
import java.util.Map;

/** A set of config options. */
public class SettingsSnapshot {
    protected final Map<SettingKey, Object> options;

    protected SettingsSnapshot(Map<SettingKey, Object> options) {
        this.options = options;
    }

    /** A copy of the options. */
    public static SettingsSnapshot from(SettingsSnapshot source) {
        return new SettingsSnapshot(new LinkedHashMap<>(source.options));
    }

    /** The option's value; an unset option throws IllegalArgumentException. */
    public Object retrieve(SettingKey key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }
}

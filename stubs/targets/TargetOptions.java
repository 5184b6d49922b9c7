// Stand-in for CameraX's TargetConfig options.
package targets;

import config.SettingKey;

/** The target class and name options of a use case config. */
public interface TargetOptions {
    SettingKey TARGET_CLASS = new SettingKey("targetClass");
    SettingKey TARGET_NAME = new SettingKey("targetName");
}

// Stand-in for CameraX's MutableConfig.
package config;

/** A config whose options can be changed. */
public interface EditableSettings {
}

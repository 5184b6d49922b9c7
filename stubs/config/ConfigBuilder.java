// Stand-in for CameraX's UseCaseConfig.Builder.
package config;

/** Builds a use case config. */
public interface ConfigBuilder {
    EditableSettings getConfig();

    UseCaseSettings getConfigProvider();
}

// Stand-in for CameraX's UseCaseConfig.
package cameracore;

import java.util.Map;

/** A use case's options by key, and its input format. */
public class OutputConfig {
    public static final String SKIP_FORMAT_OPTION = "camerax.core.useCase.skipFormat";

    public final int inputFormat;
    protected final Map<String, Object> options;

    public OutputConfig(int inputFormat, Map<String, Object> options) {
        this.inputFormat = inputFormat;
        this.options = options;
    }

    public Object retrieveOption(String key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }
}

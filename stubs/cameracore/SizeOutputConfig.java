// Stand-in for CameraX's ImageOutputConfig.
package cameracore;

import java.util.Map;

/** The size options of a use case. */
public class SizeOutputConfig extends OutputConfig {
    public static final String CUSTOM_ORDERED_SIZES = "camerax.core.imageOutput.customOrderedResolutions";
    public static final String SIZE_SELECTOR = "camerax.core.imageOutput.resolutionSelector";
    public static final String SUPPORTED_SIZES = "camerax.core.imageOutput.supportedResolutions";
    public static final String MAX_SIZE = "camerax.core.imageOutput.maxResolution";
    public static final String TARGET_ASPECT_RATIO = "camerax.core.imageOutput.targetAspectRatio";
    public static final String TARGET_SIZE = "camerax.core.imageOutput.targetResolution";
    public static final String DEFAULT_SIZE = "camerax.core.imageOutput.defaultResolution";

    public SizeOutputConfig(int inputFormat, Map<String, Object> options) {
        super(inputFormat, options);
    }

    public boolean containsOption(String key) {
        return options.containsKey(key);
    }

    public Object requireOption(String key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }

    /** A size selector excludes the target aspect ratio and target size. */
    public void checkConfig() {
        // Throws only when a selector is present; CameraX also rejects a target aspect ratio set
        // together with a target size.
        if (containsOption(SIZE_SELECTOR) && (containsOption(TARGET_ASPECT_RATIO) || containsOption(TARGET_SIZE))) {
            throw new IllegalArgumentException("Cannot use a target aspect ratio or size with a resolution selector");
        }
    }
}

/*
 * Parses the stop-motion export request from an untyped call map into app.export.ExportSettings;
 * this subclass only adds the parser.
 */
package config;

import app.export.SourceFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stop-motion request as the launcher gets it, and its parser. */
public final class ExportSettings extends app.export.ExportSettings {
    public ExportSettings(List<SourceFrame> frames, float frameRate, Integer width, Integer height, String fitMode,
            String quality, String outputPath) {
        super(frames, frameRate, width, height, fitMode, quality, outputPath);
    }

    /** The request of a call's map: frames [{path, durationMs}], frameRate, width, height, fitMode, quality, outputPath. */
    public static ExportSettings fromMap(Map<?, ?> map) {
        List<SourceFrame> frames = new ArrayList<>();
        // A missing or non-list "frames" throws instead of giving an empty export.
        for (Object item : (List<?>) map.get("frames")) {
            Map<?, ?> frame = (Map<?, ?>) item;
            Number duration = (Number) frame.get("durationMs");
            // durationMs is optional (null when absent), and any number narrows to long, so 40.7
            // becomes 40.
            frames.add(new SourceFrame((String) frame.get("path"), duration != null ? duration.longValue() : null));
        }
        Number rate = (Number) map.get("frameRate");
        Number width = (Number) map.get("width");
        Number height = (Number) map.get("height");
        String fit = (String) map.get("fitMode");
        // Defaults are 12 fps and "contain"; width, height, quality and outputPath stay null.
        return new ExportSettings(frames, rate != null ? rate.floatValue() : 12f, width != null ? width.intValue() : null,
                height != null ? height.intValue() : null, fit != null ? fit : "contain", (String) map.get("quality"),
                (String) map.get("outputPath"));
    }
}

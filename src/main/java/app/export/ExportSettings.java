package app.export;

import java.util.List;

/** The stop-motion request as the frame preparation reads it. */
public class ExportSettings extends app.settings.ExportSettings {
    public ExportSettings(List<SourceFrame> frames, float frameRate, Integer width, Integer height, String fitMode,
            String quality, String outputPath) {
        super(frames, frameRate, width, height, fitMode, quality, outputPath);
    }
}

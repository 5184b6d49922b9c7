package app.settings;

import app.export.SourceFrame;

import java.util.List;

/**
 * A stop-motion request: the frames, the frame rate (for frames without their own duration), the
 * output size (null: the first frame's), how frames fit it, the encoding quality and the output path.
 */
public class ExportSettings {
    public final List<SourceFrame> frames;
    public final float frameRate;
    public final Integer width;
    public final Integer height;
    public final String fitMode;
    public final String quality;
    public final String outputPath;

    public ExportSettings(List<SourceFrame> frames, float frameRate, Integer width, Integer height, String fitMode,
            String quality, String outputPath) {
        this.frames = frames;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.fitMode = fitMode;
        this.quality = quality;
        this.outputPath = outputPath;
    }
}

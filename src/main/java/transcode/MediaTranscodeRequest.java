package transcode;

import app.render.RenderRequest;

/** An audio extraction request: source, optional range in milliseconds, speed and output path. */
public final class MediaTranscodeRequest extends RenderRequest {
    public final String inputPath;
    public final Number startMs;
    public final Number endMs;
    public final float speed;

    public MediaTranscodeRequest(String inputPath, String outputPath, Number startMs, Number endMs, float speed) {
        super(outputPath);
        this.inputPath = inputPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.speed = speed;
    }
}

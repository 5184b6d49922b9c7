package app.render;

/** A transcode request's output: the caller's path, or null for a temporary file. */
public class RenderRequest {
    public final String outputPath;

    public RenderRequest(String outputPath) {
        this.outputPath = outputPath;
    }
}

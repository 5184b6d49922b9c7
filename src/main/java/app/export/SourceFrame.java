package app.export;

/** One stop-motion frame: its image and, when it has its own, its duration in ms. */
public final class SourceFrame {
    public final String path;
    public final Long durationMs;

    public SourceFrame(String path, Long durationMs) {
        this.path = path;
        this.durationMs = durationMs;
    }
}

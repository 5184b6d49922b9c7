package app.media.composition;

/** A pre-rendered temporary file and its duration. */
public final class PreRenderedFile {
    public final String path;
    public final long durationUs;

    public PreRenderedFile(String path, long durationUs) {
        this.path = path;
        this.durationUs = durationUs;
    }
}

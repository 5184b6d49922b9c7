package app.video.export;

import java.io.File;

// A file paired with a time value
public final class TimedFile {

    public final File file;
    public final long durationMs;

    /**
     * Both fields are final and set only here.
     */
    public TimedFile(File file, long durationMs) {
        this.file = file;
        this.durationMs = durationMs;
    }
}

package app.video.export;

import java.io.File;

// A file paired with a time value
public final class TimedFile {

    public final File file;
    public final long durationUs;

    /**
     * Both fields are final and set only here.
     */
    public TimedFile(File file, long durationUs) {
        this.file = file;
        this.durationUs = durationUs;
    }
}

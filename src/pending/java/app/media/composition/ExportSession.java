package app.media.composition;

import app.video.export.ExportLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The frame files of one stop-motion export; release deletes them, once. */
public final class ExportSession {
    public final ArrayList<File> frames;
    public final ExportLauncher launcher;
    private final AtomicBoolean released = new AtomicBoolean(false);

    public ExportSession(ArrayList<File> frames, ExportLauncher launcher) {
        this.frames = frames;
        this.launcher = launcher;
    }

    public void release() {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        synchronized (frames) {
            for (File frame : frames) {
                frame.delete();
            }
            frames.clear();
        }
    }

    /** Ends a session whose preparation failed: its frames are deleted. */
    public void abort() {
        release();
    }
}

package app.media.composition;

import app.video.export.ExportLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One name, two roles: the frame files of one stop-motion export (release deletes them, once;
 * abort ends a session whose preparation failed), and the listener of a brand-share icon
 * (onAction runs the action it was made with).
 */
public class ExportSession {
    public final ArrayList<File> frames;
    public final ExportLauncher launcher;
    public final Runnable action;
    private final AtomicBoolean released = new AtomicBoolean(false);

    public ExportSession(Runnable action) {
        this.frames = new ArrayList<>();
        this.launcher = null;
        this.action = action;
    }

    public ExportSession(ArrayList<File> frames, ExportLauncher launcher) {
        this.frames = frames;
        this.launcher = launcher;
        this.action = null;
    }

    public void onAction() {
        action.run();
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

    public void abort() {
        release();
    }
}

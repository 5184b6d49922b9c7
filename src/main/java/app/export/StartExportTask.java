/*
 * Cancels one stop-motion export when run: a held exporter is cancelled first, then the session
 * deletes its frame files, and the output file is removed only when the request gave no
 * outputPath, so a file at a caller's chosen path is kept.
 */
package app.export;

import app.media.composition.ExportSession;
import app.settings.ExportSettings;
import app.video.export.ExportLauncher;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** The stop-motion cancel, on the main thread: stops the export, deletes the frames and the cache output. */
public final class StartExportTask implements Runnable {
    public final ExportLauncher launcher;
    public final ExportSession session;
    public final ExportSettings settings;
    public final AtomicReference<?> exporterRef;
    public final File outputFile;

    public StartExportTask(ExportLauncher launcher, ExportSession session, ExportSettings settings,
            AtomicReference<?> exporterRef, File outputFile) {
        this.launcher = launcher;
        this.session = session;
        this.settings = settings;
        this.exporterRef = exporterRef;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        // An empty reference skips the cancel; only a non-null value is cast to Transcoder.
        Object exporter = exporterRef.get();
        if (exporter != null) {
            ((transformer.Transcoder) exporter).cancel();
        }
        session.release();
        if (settings.outputPath == null) {
            outputFile.delete();
        }
    }
}

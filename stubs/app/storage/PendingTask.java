// Stand-in for a name several library roles share: a stream source started by a stream handler, Play services' call-record cleanup listener, and an audio export engine.
package app.storage;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import app.api.RequestRecord;
import app.audio.wav.DispatchTask;
import app.audio.wav.ErrorReporter;
import app.audio.wav.ExportTask;
import app.audio.wav.MetadataTask;
import app.media.ResultCallback;
import exporting.ExportRequest;
import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import l4.c_2;
import l4.j;
import l4.k_2;

/** refresh() starts the source when a listener is set; as a listener, drops the completer from the record when its task completes. */
public class PendingTask implements c_2, E.m0_2 {
    public Object listener;
    public boolean active;
    public final RequestRecord record;
    public final k_2 completer;
    /** The Context the export engine builds its transformer with. */
    public Object context;

    public PendingTask() {
        this(null, null);
    }

    public PendingTask(RequestRecord record, k_2 completer) {
        this.record = record;
        this.completer = completer;
    }

    public void refresh() {
        active = listener != null;
    }

    @Override
    public void t(j task) {
        record.taskCompletions.remove(completer);
    }

    /**
     * Export engine: the request's input as AAC audio at its output path, transcoded on the handler's
     * thread while this one waits; then progress and {outputPath, totalDurationUs, segments}, or the failure.
     */
    public void transcode(ExportRequest request, AtomicBoolean cancelled, AtomicReference handleRef, Handler handler,
            ResultCallback progress, ResultCallback done, ResultCallback error) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Object> failure = new AtomicReference<>();
        File output = new File(request.outputPath);
        handler.post(new ExportTask(cancelled, latch, output, new File(request.inputPath), this, handleRef, failure, handler));
        while (!latch.await(100, TimeUnit.MILLISECONDS) && !cancelled.get()) {
        }
        Throwable failed = cancelled.get() ? new CancellationException("Export was cancelled") : (Throwable) failure.get();
        if (failed != null) {
            handler.post(new ErrorReporter(error, failed, 0));
            return;
        }
        handler.post(new DispatchTask(progress, 0, 1, 0));
        handler.post(new MetadataTask(done, this, request, durationUs(output), 0));
    }

    private static long durationUs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms != null ? Long.parseLong(ms) * 1000L : 0L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

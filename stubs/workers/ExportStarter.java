// Stand-in for a worker that runs an export engine's request off the main thread.
package workers;

import android.os.Handler;
import app.audio.wav.ErrorReporter;
import app.media.ResultCallback;
import app.storage.PendingTask;
import exporting.ExportRequest;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

/** Runs the request; its result map or its failure goes to the callback. */
public final class ExportStarter implements Runnable {
    private final PendingTask task;
    private final ExportRequest request;
    private final Handler handler;
    private final ResultCallback callback;

    public ExportStarter(PendingTask task, ExportRequest request, Handler handler, ResultCallback callback, int kind) {
        this.task = task;
        this.request = request;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            task.transcode(request, new AtomicBoolean(), new AtomicReference<>(), handler, value -> Unit.INSTANCE, callback, callback);
        } catch (Throwable e) {
            handler.post(new ErrorReporter(callback, e, 0));
        }
    }
}

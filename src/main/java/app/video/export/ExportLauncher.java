/*
 * Starts a video export on a new thread and hands back a cancel handle. startExport picks the
 * output file and creates the shared state: a cancellation flag, a reference for the running
 * transcoder, a file list and an ExportSession. The same objects go to both the background task
 * and the SplitCancelAction, so both sides see one flag, one transcoder slot and one output file.
 */
package app.video.export;

import app.common.BitmapTools;
import app.progress.SplitCancelAction;
import app.media.ResultCallback;
import app.media.ProgressCallback;
import app.media.composition.ExportSession;
import config.ExportSettings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ExportLauncher {

    public final Context context;

    /**
     * typeInt 1 skips the Kotlin null check on context. Any other value makes a null context
     * throw.
     */
    public ExportLauncher(Context context, int typeInt){
        switch(typeInt) {
            case 1: this.context = context;
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                this.context = context;
        }
    }


    public BitmapTools startExport(
            ExportSettings settings,
            ResultCallback onProgress,
            ResultCallback onComplete,
            ResultCallback onError
    ){
        // Callbacks run on the main looper
        final Handler handler = new Handler(Looper.getMainLooper());

        AtomicBoolean cancelled = new AtomicBoolean(false);

        // Holds the running transcoder so it can be cancelled
        AtomicReference exporterRef = new AtomicReference<>(null);

        // This one list is given both to the session and to the background task.
        ArrayList files = new ArrayList();

        // Without an output path the video goes to the app's cache directory
        String defaultPath = settings.outputPath;
        File outputFile = defaultPath != null ? new File(defaultPath)
                : new File(context.getCacheDir(), "stopmotion_" +  System.currentTimeMillis() + ".mp4");

        ExportSession session = new ExportSession(files, this);

        ProgressCallback progressUiCallback = new ProgressCallback(onProgress,5);

        // Rendering and encoding run on a background thread
        new Thread(new app.render.ExportTask(settings,this,handler,session, cancelled, files, onProgress, outputFile, exporterRef, progressUiCallback, onComplete, onError)).start();

        // The returned handle cancels the export
        return new BitmapTools(new SplitCancelAction(cancelled, handler, this, session, settings, exporterRef, outputFile));
    }


}

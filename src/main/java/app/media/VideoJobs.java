/*
 * Registers five channel methods as Jobs and starts each one's background work. Render,
 * stop-motion and split put an ErrorReporter under the request id before starting, then store the
 * cancel handle their starter returns in its callback field; AAC extraction leaves a cancel action
 * and a pending reply, and waveform leaves its job in activeJobs. The first four post their
 * results and errors to the plugin's main-thread Handler as tasks, waveform hands both to a
 * ResultDispatcher, and progress goes out through one shared adapter.
 */
package app.media;

import app.audio.wav.AudioExtractTask;
import app.audio.wav.CancelListener;
import app.audio.wav.PendingWavCallback;
import app.dispatch.MultiTaskRunnable;
import app.export.ErrorReporter;
import app.export.ExportOptions;
import app.render.VideoRenderer;
import app.split.SplitExporter;
import app.video.export.ExportLauncher;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import transcode.MediaTranscodeRequest;

/** The plugin's jobs that run through the dispatchers: render, stop-motion, split, AAC extraction, waveform. */
public final class VideoJobs {
    private VideoJobs() {
    }

    /**
     * The extractAudio entry only receives non-wav requests, because onMethodCall answers the wav
     * format itself.
     */
    public static void register(RequestRecord plugin) {
        plugin.jobs.put("renderVideo", VideoJobs::render);
        plugin.jobs.put("stopMotion", VideoJobs::stopMotion);
        plugin.jobs.put("splitVideo", VideoJobs::split);
        plugin.jobs.put("extractAudio", VideoJobs::extractAudio);
        plugin.jobs.put("getWaveform", VideoJobs::waveform);
    }

    private static ResultCallback progress(RequestRecord plugin, String id) {
        // Returns Unit because the callback is a Kotlin function; the value may be any Number.
        return value -> {
            plugin.updateProgress(id, ((Number) value).doubleValue());
            return Unit.INSTANCE;
        };
    }

    static void render(RequestRecord plugin, String id, t6.q_2 call, E5.k_2 result) {
        ErrorReporter reporter = new ErrorReporter(result);
        // The reporter is put before the render starts, so a cancel arriving in between finds it
        // with a null callback and only sets its flag.
        plugin.pendingErrorReporters.put(id, reporter);
        // call.b is the whole argument map, read by ExportOptions.fromMap.
        reporter.callback = new VideoRenderer(plugin.context).startRender(ExportOptions.fromMap((Map<?, ?>) call.b),
                progress(plugin, id),
                bytes -> {
                    plugin.handler.post(new ByteResultTask(plugin, id, (byte[]) bytes, 0));
                    return Unit.INSTANCE;
                },
                error -> {
                    plugin.handler.post(new FailureTask(plugin, id, (Throwable) error, 0));
                    return Unit.INSTANCE;
                });
    }

    static void stopMotion(RequestRecord plugin, String id, t6.q_2 call, E5.k_2 result) {
        ErrorReporter reporter = new ErrorReporter(result);
        plugin.pendingErrorReporters.put(id, reporter);
        reporter.callback = new ExportLauncher(plugin.context, 1).startExport(config.ExportSettings.fromMap((Map<?, ?>) call.b),
                progress(plugin, id),
                bytes -> {
                    plugin.handler.post(new ByteResultTask(plugin, id, (byte[]) bytes, 2));
                    return Unit.INSTANCE;
                },
                error -> {
                    plugin.handler.post(new FailureTask(plugin, id, (Throwable) error, 1));
                    return Unit.INSTANCE;
                });
    }

    static void split(RequestRecord plugin, String id, t6.q_2 call, E5.k_2 result) {
        String input = call.argument("inputPath");
        // splitUs is required: when absent, longValue throws NullPointerException, which
        // onMethodCall answers as INVALID_ARGUMENTS.
        Number splitUs = call.argument("splitUs");
        Number trackIndex = call.argument("trackIndex");
        Boolean enableAudio = call.argument("enableAudio");
        // One timestamp names both default outputs, split_start_<now>.mp4 and split_end_<now>.mp4,
        // so the pair shares a suffix.
        long now = System.currentTimeMillis();
        String first = call.argument("outputPath");
        // The second output path is read from the label argument.
        String second = call.argument("label");
        File cache = plugin.context.getCacheDir();
        ErrorReporter reporter = new ErrorReporter(result);
        plugin.pendingErrorReporters.put(id, reporter);
        // An absent enableAudio counts as true and an absent trackIndex is passed as null.
        reporter.callback = new SplitExporter(plugin.context).split(input, splitUs.longValue(),
                first != null ? first : new File(cache, "split_start_" + now + ".mp4").getAbsolutePath(),
                second != null ? second : new File(cache, "split_end_" + now + ".mp4").getAbsolutePath(),
                call.argument("mimeType"), trackIndex != null ? trackIndex.intValue() : null, enableAudio == null || enableAudio,
                progress(plugin, id),
                paths -> {
                    plugin.handler.post(new MultiTaskRunnable(plugin, id, paths, 5));
                    return Unit.INSTANCE;
                },
                error -> {
                    plugin.handler.post(new FailureTask(plugin, id, (Throwable) error, 2));
                    return Unit.INSTANCE;
                });
    }

    static void extractAudio(RequestRecord plugin, String id, t6.q_2 call, E5.k_2 result) {
        MediaTranscodeRequest request = RequestRecord.parseTranscodeRequest(call);
        File output = plugin.outputFileOf(request, ".m4a");
        AtomicBoolean cancelled = new AtomicBoolean(false);
        // cancelled, session and finished are shared between the CancelListener and
        // AudioExtractTask, so each sees the other's changes.
        AtomicReference<Object> session = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean(false);
        plugin.pendingWavCallbacks.put(id, new PendingWavCallback(result, cancelled));
        CancelListener handle = new CancelListener(cancelled, finished, plugin.handler, session, request, output);
        // The Function0 wrapper lets RequestRecord.cancel invoke the listener like any other
        // cancel action.
        plugin.cancelActions.put(id, () -> {
            handle.cancel();
            return Unit.INSTANCE;
        });
        plugin.executor.execute(new AudioExtractTask(request, plugin, plugin.handler,
                error -> {
                    // Both completion paths remove the cancel action first, so a cancel after
                    // completion finds nothing to invoke.
                    plugin.cancelActions.remove(id);
                    plugin.handler.post(new FailureTask(plugin, id, (Throwable) error, 4));
                    return Unit.INSTANCE;
                },
                cancelled, session, output, progress(plugin, id), finished,
                bytes -> {
                    plugin.cancelActions.remove(id);
                    plugin.handler.post(new ByteResultTask(plugin, id, (byte[]) bytes, 1));
                    return Unit.INSTANCE;
                }));
    }

    static void waveform(RequestRecord plugin, String id, t6.q_2 call, E5.k_2 result) {
        Number perSecond = call.argument("samplesPerSecond");
        // Samples per second default to 50 when absent.
        Y2.WaveformJob job = new Y2.WaveformJob(call.argument("path"), perSecond != null ? perSecond.intValue() : 50);
        // Stored before the worker starts so RequestRecord.cancel can look the job up by id while
        // compute runs.
        plugin.activeJobs.put(id, job);
        plugin.executor.execute(() -> {
            try {
                // compute runs on a worker thread; its value and any thrown Exception both go to a
                // ResultDispatcher, told apart by the last argument.
                new ResultDispatcher(plugin, id, job, result, 0).b(job.compute());
            } catch (Exception e) {
                new ResultDispatcher(plugin, id, job, result, 1).b(e);
            }
        });
    }
}

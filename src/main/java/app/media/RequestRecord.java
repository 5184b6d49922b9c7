/*
 * Serves the plugin's method channel and progress stream. onMethodCall answers the metadata,
 * audio-track, thumbnail, WAV-extraction and cancel calls itself and hands any other method name
 * to a Job from the jobs map, which VideoJobs fills at registration. Blocking work runs on a
 * cached thread pool, and replies from worker threads are posted back through a main-looper
 * Handler. Each started job leaves a handle under its id in one of the pending maps, and cancel
 * looks those maps up in a fixed order to stop the job and send its cancellation answer.
 */
package app.media;

import E5.k_2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import app.audio.wav.FlagSupplier;
import app.audio.wav.PendingWavCallback;
import app.audio.wav.TranscodeException;
import app.audio.wav.WavConverter;
import app.export.ErrorReporter;
import app.media2.MediaHelper;

import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.functions.Function0;
import messaging.BinaryMessenger;
import messaging.EventSink;
import messaging.StreamHandler;

import metadata.MetadataRequest;

import methodchannel.MethodChannel;

import t6.i_2;
import t6.q_2;
import t6.r_2;
import t6.s_2;

import transcode.MediaTranscodeRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The video editor plugin: its method channel starts the jobs and answers them, and its event
 * channel streams each job's progress as {id, progress}. Every job has a request id ("id").
 */
public final class RequestRecord implements r_2 {
    /**
     * The Dart side must open channels with these exact names; progress events go out on the
     * second.
     */
    public static final String CHANNEL = "pro_video_editor";
    public static final String PROGRESS_CHANNEL = "pro_video_editor/progress";

    /** A job started by one method of the channel. */
    public interface Job {
        /**
         * An exception thrown from start reaches onMethodCall's catch and is answered as
         * INVALID_ARGUMENTS.
         */
        void start(RequestRecord plugin, String id, q_2 call, k_2 result) throws Exception;
    }

    public final Context context;
    /**
     * Bound to the main looper so channel replies and progress events posted from worker threads
     * are delivered on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Volatile because onListen and onCancel write it while other threads may read it; null while
     * no Dart listener is attached.
     */
    public volatile i_2 progressSink;
    /** Jobs answered through an ErrorReporter (render, stop-motion, split). */
    public final Map<String, Object> pendingErrorReporters = new ConcurrentHashMap<>();
    /**
     * Refers to the same map object as pendingErrorReporters, so an entry put under either name is
     * seen under both.
     */
    public final Map<String, Object> listRequests = pendingErrorReporters;
    /** Extraction jobs, answered through a PendingWavCallback. */
    public final Map<String, Object> pendingWavCallbacks = new ConcurrentHashMap<>();
    /** Jobs answered with a map, through a PendingReply. */
    public final Map<String, Object> mapRequests = new ConcurrentHashMap<>();
    /** Waveform jobs: id to their state. */
    public final Map<String, Object> activeJobs = new ConcurrentHashMap<>();
    /** Cancel actions of jobs not held by an ErrorReporter. */
    public final Map<String, Function0> cancelActions = new ConcurrentHashMap<>();
    /** Jobs started by name beyond the ones this class starts itself. */
    public final Map<String, Job> jobs = new HashMap<>();
    public final EventStreamHandler streamHandler = new EventStreamHandler(this);

    public RequestRecord(Context context) {
        this.context = context;
    }

    /** Registers the plugin's two channels on the messenger. */
    public static RequestRecord register(BinaryMessenger messenger, Context context) {
        RequestRecord plugin = new RequestRecord(context);
        // jobs is a plain HashMap filled here before setMethodCallHandler, so it is complete
        // before any call can read it.
        VideoJobs.register(plugin);
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(plugin);
        new EventChannel(messenger, PROGRESS_CHANNEL).setStreamHandler(new ProgressStream(plugin.streamHandler));
        return plugin;
    }

    /** Sends {id, progress} on the progress stream, from the main thread. */
    public void updateProgress(String id, double progress) {
        // Callable from worker threads; the send itself happens later on the main looper.
        handler.post(new ProgressNotifier(this, id, progress));
    }

    @Override
    public void onMethodCall(q_2 call, s_2 channelResult) {
        k_2 result = (k_2) channelResult;
        // Null when the call carries no id; getMetadata and hasAudioTrack never use it.
        String id = call.argument("id");
        try {
            switch (call.a) {
                case "getMetadata":
                    getMetadata(call, result);
                    return;
                case "hasAudioTrack":
                    hasAudioTrack(call, result);
                    return;
                case "getThumbnails":
                case "getKeyFrames":
                    thumbnails(id, call, result);
                    return;
                // Only format "wav" is handled here; any other format breaks out of the switch and
                // reaches the extractAudio job that VideoJobs registers, which writes an .m4a
                // file.
                case "extractAudio":
                    if ("wav".equals(call.argument("format"))) {
                        extractWav(id, call, result);
                        return;
                    }
                    break;
                case "cancel":
                    // The cancel call is answered at once with null; the cancelled job's own
                    // answer is sent separately through its pending handle.
                    cancel(id);
                    result.success(null);
                    return;
                default:
                    break;
            }
            // Names not handled above are looked up here; one with no registered Job is answered
            // notImplemented.
            Job job = jobs.get(call.a);
            if (job == null) {
                result.notImplemented();
                return;
            }
            job.start(this, id, call, result);
        } catch (Exception e) {
            // Covers synchronous failures only, such as a ClassCastException from an argument of
            // the wrong type; failures on worker threads are posted separately.
            result.error("INVALID_ARGUMENTS", e.getMessage(), null);
        }
    }

    /** Cancels the job of an id with the handle it left; its answer is CANCELED. */
    public void cancel(String id) {
        // ErrorReporter jobs (render, stop-motion, split) are checked first and, when found,
        // return without touching the other maps.
        ErrorReporter reporter = (ErrorReporter) pendingErrorReporters.get(id);
        if (reporter != null) {
            reporter.started.set(true);
            // The callback is still null if cancel arrives before the starter stored its handle,
            // so only the started flag is set then.
            if (reporter.callback != null) {
                reporter.callback.cancel();
            }
            // Only the caller whose remove succeeds posts CANCELED, so a repeated cancel for the
            // same id sends no second answer.
            if (pendingErrorReporters.remove(id) != null) {
                handler.post(() -> ErrorReporter.reportError(reporter, "CANCELED", "Request " + id + " was cancelled"));
            }
            return;
        }
        // Removing before invoking runs each cancel action at most once even if cancel is called
        // twice.
        Function0 action = cancelActions.remove(id);
        if (action != null) {
            action.invoke();
        }
        PendingWavCallback pending = (PendingWavCallback) pendingWavCallbacks.get(id);
        if (pending != null) {
            pending.cancelled.set(true);
            // The extraction's failure answer is posted here with a CancellationException; the
            // worker later checks the same flag.
            handler.post(new FailureTask(this, id, new CancellationException("Request " + id + " was cancelled"), 4));
        }
        Object waveform = activeJobs.get(id);
        // Only a value that is a WaveformState is flagged; an id found in no map is ignored, and
        // the caller still gets null.
        if (waveform instanceof cancellation.WaveformState) {
            ((cancellation.WaveformState) waveform).cancelled = true;
        }
    }

    private void getMetadata(q_2 call, k_2 result) {
        String path = call.argument("path");
        Boolean checkStreaming = call.argument("checkStreaming");
        MetadataRequest request = new MetadataRequest(path, Boolean.TRUE.equals(checkStreaming));
        executor.execute(() -> {
            try {
                Map<?, ?> metadata = MediaHelper.readMetadata(null, request);
                handler.post(() -> result.success(metadata));
            } catch (Exception e) {
                handler.post(new ResultErrorTask(result, e, 0));
            }
        });
    }

    private void hasAudioTrack(q_2 call, k_2 result) {
        String path = call.argument("path");
        executor.execute(() -> {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                boolean hasAudio = findAudioTrack(extractor) >= 0;
                handler.post(() -> result.success(hasAudio));
            } catch (Exception e) {
                handler.post(new ResultErrorTask(result, e, 2));
            } finally {
                // Released on every path, including a setDataSource failure.
                extractor.release();
            }
        });
    }

    /**
     * Thumbnails at timestamps (µs), or of up to maxKeyframes keyframes: a list of encoded images in
     * request order, through ThumbnailRequestHandler in a coroutine on a worker thread.
     */
    private void thumbnails(String id, q_2 call, k_2 result) {
        ArrayList<Long> timestamps = new ArrayList<>();
        // A missing timestamps list leaves the list empty; each element is converted with
        // longValue because the channel may deliver it as any Number subtype.
        List<?> given = call.argument("timestamps");
        if (given != null) {
            for (Object t : given) {
                timestamps.add(((Number) t).longValue());
            }
        }
        Number width = call.argument("width");
        Number height = call.argument("height");
        Number quality = call.argument("quality");
        Number maxKeyframes = call.argument("maxKeyframes");
        // Absent arguments default to 200x200 pixels, quality 80, and no maxKeyframes (null).
        model.RequestRecord request = new model.RequestRecord(call.argument("path"), width != null ? width.intValue() : 200,
                height != null ? height.intValue() : 200, call.argument("boxFit"), call.argument("outputFormat"),
                quality != null ? quality.intValue() : 80, timestamps, maxKeyframes != null ? maxKeyframes.intValue() : null);
        // Progress reaches the stream through both this listener and the lambda passed below; the
        // finished image list is posted to the channel reply.
        ProgressListener done = new ProgressListener() {
            @Override
            public void update(double progress) {
                updateProgress(id, progress);
            }

            @Override
            public void onResult(List<byte[]> images) {
                handler.post(() -> result.success(images));
            }
        };
        app.thumbnail.ThumbnailRequestHandler job = new app.thumbnail.ThumbnailRequestHandler(request,
                new app.common.BitmapTools(), progress -> updateProgress(id, progress), done,
                error -> handler.post(new ResultErrorTask(result, error, 1)));
        executor.execute(() -> {
            try {
                // runBlocking holds this worker thread until the coroutine in handle completes, so
                // the pool thread is occupied for the whole job.
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> job.handle(continuation));
            } catch (InterruptedException e) {
                // An interrupt while blocked is answered through the same ResultErrorTask as a
                // reported failure.
                handler.post(new ResultErrorTask(result, e, 1));
            }
        });
    }

    /** The audio of a file as a 16-bit PCM WAV: its bytes, or null when written to outputPath. */
    private void extractWav(String id, q_2 call, k_2 result) {
        MediaTranscodeRequest request = parseTranscodeRequest(call);
        File outputFile = outputFileOf(request, ".wav");
        // One flag is shared by the pending reply, the cancel action and the decoder's cancel
        // check, so cancel's set reaches all three.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        pendingWavCallbacks.put(id, new PendingWavCallback(result, cancelled));
        cancelActions.put(id, new FlagSupplier(cancelled, 1));
        ProgressListener progress = progressListener(id);
        executor.execute(() -> {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(request.inputPath);
                int track = findAudioTrack(extractor);
                if (track < 0) {
                    throw new TranscodeException("No audio track found in video file");
                }
                // Milliseconds become microseconds, e.g. startMs 1500 gives 1,500,000 µs; a
                // missing start is 0 and a missing end is Long.MAX_VALUE, so no end bound is set.
                long startUs = request.startMs != null ? request.startMs.longValue() * 1000L : 0L;
                long endUs = request.endMs != null ? request.endMs.longValue() * 1000L : Long.MAX_VALUE;
                new WavConverter(outputFile, request.speed).decodeTrack(
                        extractor, track, startUs, endUs, progress, new FlagSupplier(cancelled, 0)::invoke);
                // A cancel seen after decoding is turned into a CancellationException so no
                // success is posted for it.
                if (cancelled.get()) {
                    throw new CancellationException("Audio extraction was cancelled");
                }
                // Bytes are read only for a temporary file; with outputPath set the reply carries
                // null and the file stays at that path.
                byte[] bytes = request.outputPath == null ? Files.readAllBytes(outputFile.toPath()) : null;
                handler.post(new ByteResultTask(this, id, bytes, 1));
            } catch (Exception e) {
                handler.post(new FailureTask(this, id, e, 4));
            } finally {
                extractor.release();
                // Removed on every path so a later cancel for this id no longer invokes the flag
                // action.
                cancelActions.remove(id);
                if (request.outputPath == null) {
                    // The temporary file is deleted after its bytes were read; a file at the
                    // caller's outputPath is kept.
                    outputFile.delete();
                }
            }
        });
    }

    /** An extraction request from the call's inputPath, outputPath, startMs, endMs and speed. */
    public static MediaTranscodeRequest parseTranscodeRequest(q_2 call) {
        Number speed = call.argument("speed");
        // speed defaults to 1.0 when absent; startMs and endMs stay null when absent.
        return new MediaTranscodeRequest(call.argument("inputPath"), call.argument("outputPath"),
                call.argument("startMs"), call.argument("endMs"), speed != null ? speed.floatValue() : 1.0f);
    }

    /** The request's output file, or a new temporary file in the cache with the suffix. */
    public File outputFileOf(MediaTranscodeRequest request, String suffix) {
        if (request.outputPath != null) {
            return new File(request.outputPath);
        }
        // Adds the request's hashCode to the millisecond time, e.g. audio_<millis>_<hash>.wav in
        // the app's cache directory.
        return new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + "_" + request.hashCode() + suffix);
    }

    /** A listener that sends a job's progress on the stream. */
    public ProgressListener progressListener(String id) {
        return new ProgressListener() {
            @Override
            public void update(double progress) {
                updateProgress(id, progress);
            }

            @Override
            public void onResult(List<byte[]> result) {
                // The result list is not forwarded; a finished job only reports progress 1.0, and
                // its data goes through the reply task.
                updateProgress(id, 1.0);
            }
        };
    }

    /** Index of the first audio track, or -1. */
    public static int findAudioTrack(MediaExtractor extractor) {
        // Scans tracks in index order and returns the first whose MIME starts with audio/; a track
        // without a MIME is skipped. E.g. video/avc at 0 and audio/mp4a-latm at 1 gives 1.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }

    /** Deletes the partial output of a failed or cancelled extraction. */
    public static void discardOutput(MediaTranscodeRequest request, File outputFile) {
        // Deletes the file whether or not it came from the request's outputPath.
        outputFile.delete();
    }

    /** The progress stream: a listener's sink becomes progressSink until it cancels. */
    private static final class ProgressStream implements StreamHandler {
        private final EventStreamHandler holder;

        ProgressStream(EventStreamHandler holder) {
            this.holder = holder;
        }

        @Override
        public void onListen(Object arguments, EventSink events) {
            // Only one sink is kept; a new listener replaces the previous one.
            holder.plugin.progressSink = (i_2) events;
        }

        @Override
        public void onCancel(Object arguments) {
            holder.plugin.progressSink = null;
        }
    }
}

/*
 * Runs one export. If cancellation came first, it releases the session and returns early.
 * Otherwise it configures an AVC encoder factory, builds a Transcoder with an ExportListener
 * attached, publishes it through exporterRef and starts it writing to outputFile. It then posts a
 * ProgressPoller to the given handler, so progress ticks run on that handler's thread while the
 * transcoder works. The cancelled flag, the session and the callbacks are the same objects that
 * the listener and the poller use.
 */
package app.video.export;

import app.media.ProgressCallback;
import app.media.ResultCallback;
import app.media.composition.ExportSession;
import config.ExportSettings;
import codec.BitrateSelector;
import unnamed.BitrateSetting;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ranges.RangesKt;
import transformer.Composition;
import transformer.EncoderFactory;
import transformer.TranscodeProgress;
import transformer.Transcoder;
import transformer.TranscoderBuilder;
import transformer.VideoEncoderSettingsBuilder;

// Builds the transcoder, starts the export and schedules progress polling
public final class ExportTask implements Runnable {

    public final ExportLauncher launcher;
    public final Composition composition;
    public final ExportSettings settings;
    public final File outputFile;
    public final ResultCallback successCallback;
    public final ResultCallback errorCallback;
    public final AtomicBoolean cancelled;
    public final ExportSession session;
    public final Handler handler;
    public final AtomicReference exporterRef;
    public final ProgressCallback progressCallback;

    public ExportTask(
        AtomicBoolean cancelled,
        ExportSession session,
            ExportLauncher exportLauncher,
            ExportSettings exportSettings,
            Composition compositionData,
            File outputFilePicked,
            Handler mainHandler,
            AtomicReference exporterTracker,
            ProgressCallback progressCallback,
            ResultCallback successCallback,
            ResultCallback         errorCallback){
        this.cancelled = cancelled;
        this.session = session;
        this.launcher = exportLauncher;
        settings = exportSettings;
        composition = compositionData;
        outputFile = outputFilePicked;
        handler = mainHandler;
        exporterRef = exporterTracker;
        this.progressCallback = progressCallback;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override public final void run() {
        // A cancel that arrives before this point skips all encoder setup, but the session is
        // still released.
        if (this.cancelled.get()) {
            this.session.release();
            return;
        }
        Context context = this.launcher.context;
        EncoderFactory encoderFactory = new EncoderFactory(context);
        encoderFactory.enableFallback = true;
        ExportSettings settings = this.settings;
        // BitrateSelector picks a bitrate mode and a bitrate for video/avc at the requested
        // quality. A null result leaves videoEncoderSettings unset on the factory.
        BitrateSetting bestEncodingFormat = BitrateSelector.select("video/avc", settings.quality);
        if (bestEncodingFormat != null) {
            VideoEncoderSettingsBuilder videoEncoderSettings = new VideoEncoderSettingsBuilder();
            int bitrateMode = bestEncodingFormat.bitrateMode;
            boolean isVbr = bitrateMode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
            boolean isCbr = bitrateMode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
            A7_2.e(isVbr | isCbr);
            // Only the selected mode and bitrate are copied into the builder. isVbr and isCbr
            // compare the mode against the VBR and CBR constants in MediaCodecInfo.
            videoEncoderSettings.bitrateMode = bitrateMode;
            videoEncoderSettings.bitrate = bestEncodingFormat.bitrate;
            encoderFactory.videoEncoderSettings = videoEncoderSettings.build();
        }
        TranscoderBuilder transcoderBuilder = new TranscoderBuilder(context);
        // The transcoder builder gets a new EncoderFactory constructed from the one configured
        // above.
        transcoderBuilder.encoderFactory = new EncoderFactory(encoderFactory);
        transcoderBuilder.setVideoMimeType("video/avc");
        ProgressCallback progressCallback = this.progressCallback;
        ResultCallback successCallback = this.successCallback;
        File outputFile = this.outputFile;
        ResultCallback errorCallback = this.errorCallback;
        ExportListener exportListener = new ExportListener(
                this.cancelled,
                this.progressCallback,
                settings,
                successCallback,
                outputFile,
                errorCallback,
                this.session
        );
        transcoderBuilder.listeners.add(exportListener);
        Transcoder exporter = transcoderBuilder.build();
        // The transcoder is stored before start, so any other holder of exporterRef can reach it
        // while it runs.
        exporterRef.set(exporter);
        String outputPath = this.outputFile.getAbsolutePath();
        exporter.start(this.composition, outputPath);
        TranscodeProgress progress = new TranscodeProgress();
        // Start time for the poller's time-based estimate, read from the monotonic elapsedRealtime
        // clock after start returns.
        long now = SystemClock.elapsedRealtime();
        // Expected duration: 50 ms per frame, clamped between 1.5 s and 20 s
        long duration = (long) this.settings.frames.size() * 50;
        // For example, 10 frames give 500 ms, raised to 1500; 100 frames give 5000; 1000 frames
        // give 50000, capped at 20000. The lower bound also keeps the poller's divisor positive.
        long maxDuration = RangesKt.coerceIn(duration, 1500L, 20000L);
        Handler handler = this.handler;
        ProgressPoller poller = new ProgressPoller(
                this.cancelled,
                exporter,
                progress,
                now,
                maxDuration,
                progressCallback,
                handler
        );
        // The first tick runs when the handler's looper reaches it. The poller then reschedules
        // itself every 100 ms until the cancelled flag is set.
        handler.post(poller);
    }
}

// Stand-in for Media3 Transformer (app.media.transform name); the one implementation of every name.
package app.media.transform;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Transformer without codecs: start() writes the output from the composition's first sequence (each
 * item's source bytes, trimmed in proportion to its clipping when the source duration is known) on
 * the looper it was built on, reports 50 then 100 percent, and calls the listeners' completion, or
 * their failure (code 2005) when a source is missing. When video is re-encoded (the encoder factory
 * asks for it, or there are video effects) it first asks the factory for the video encoder, and a
 * refusal is the failure. cancel() stops it without any callback.
 */
public abstract class Transcoder extends app.transform.Transcoder implements transformer.Transcoder,
        transcode.Transcoder, transcoding.Transcoder, app.transcode.Transcoder, app.work.CancellableJob {
    public final List<l2.E0_2> listeners = new CopyOnWriteArrayList<>();
    public final String videoMimeType;
    public final String audioMimeType;
    private final Looper looper;
    private final Handler handler;
    private volatile int state;
    private volatile int percent;
    private volatile boolean cancelled;
    /** The composition being exported (Media3 keeps it as the transformer's t). */
    protected l2.p_2 current;
    /** The builder's encoder factory, asked for the video encoder when video is re-encoded; null: none. */
    public EncoderFactory encoderFactory;

    protected Transcoder(Looper looper, List<? extends l2.E0_2> listeners, String videoMimeType, String audioMimeType) {
        this.looper = looper != null ? looper : Looper.getMainLooper();
        this.handler = new Handler(this.looper);
        this.listeners.addAll(listeners);
        this.videoMimeType = videoMimeType;
        this.audioMimeType = audioMimeType;
    }

    public void verifyThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread");
        }
    }

    public void start(MediaComposition composition, String path) {
        startComposition((l2.p_2) composition.build(), path);
    }

    @Override
    public void start(transformer.Composition composition, String path) {
        start((MediaComposition) composition, path);
    }

    @Override
    public void start(transcode.MediaComposition composition, String path) {
        start((MediaComposition) composition, path);
    }

    @Override
    public void start(transcoding.EditedEntry item, String path) {
        startItem(item, path);
    }

    /** Exports one edited item, as a composition of one sequence. */
    protected void startItem(l2.E_2 item, String path) {
        ItemSequence sequence = new transcode.ClipSequence(Collections.singletonList(item));
        startComposition(new l2.p_2(Collections.singletonList(sequence), Collections.emptyList(), Collections.emptyList()), path);
    }

    private void startComposition(l2.p_2 composition, String path) {
        verifyThread();
        if (state == 2) {
            throw new IllegalStateException("There is already an export in progress.");
        }
        current = composition;
        cancelled = false;
        percent = 0;
        state = 2;
        handler.post(() -> {
            if (!cancelled) {
                percent = 50;
                handler.post(() -> finish(composition, path));
            }
        });
    }

    private void finish(l2.p_2 composition, String path) {
        if (cancelled) {
            return;
        }
        l2.Y_2 error = null;
        try {
            write(composition, new File(path));
        } catch (IOException e) {
            error = new transcoding.ExportFailure(e.getMessage(), e, e instanceof java.io.FileNotFoundException ? 2005 : 2000);
        } catch (l2.Y_2 e) {
            error = e;
        }
        percent = 100;
        state = 0;
        l2.b0_2 result = new l2.b0_2(error == null ? 1 : 0);
        for (l2.E0_2 listener : new ArrayList<>(listeners)) {
            if (error == null) {
                listener.b(composition, result);
            } else {
                listener.c(composition, result, error);
            }
        }
    }

    private void write(l2.p_2 composition, File output) throws IOException, l2.Y_2 {
        if (composition.sequences.isEmpty()) {
            throw new IOException("Empty composition");
        }
        ItemSequence sequence = (ItemSequence) composition.sequences.get(0);
        if (encoderFactory != null && !sequence.items.isEmpty()
                && (encoderFactory.videoNeedsEncoding() || hasVideoEffects(composition))) {
            encoderFactory.createForVideoEncoding(requestedFormat(sequence.items.get(0).mediaItem.uri.getPath())).release();
        }
        try (OutputStream out = new FileOutputStream(output)) {
            for (l2.E_2 item : sequence.items) {
                String source = item.mediaItem.uri.getPath();
                File file = new File(source);
                if (!file.isFile()) {
                    throw new java.io.FileNotFoundException("Source not found: " + source);
                }
                long length = file.length();
                long from = 0;
                long to = length;
                long durationMs = metadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (durationMs > 0) {
                    from = Math.min(length, length * item.mediaItem.clipStartMs / durationMs);
                    if (item.mediaItem.clipEndMs != Long.MIN_VALUE) {
                        to = Math.max(from, Math.min(length, length * item.mediaItem.clipEndMs / durationMs));
                    }
                }
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    in.skipNBytes(from);
                    byte[] buffer = new byte[8192];
                    long left = to - from;
                    while (left > 0) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (read < 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        left -= read;
                    }
                }
            }
        }
    }

    /** Whether the composition or one of its items has video effects (then video is re-encoded, as when the factory asks). */
    private static boolean hasVideoEffects(l2.p_2 composition) {
        for (Object sequence : composition.sequences) {
            for (l2.E_2 item : ((ItemSequence) sequence).items) {
                if (!item.effects.videoEffects.isEmpty()) {
                    return true;
                }
            }
        }
        return !composition.videoEffects.isEmpty();
    }

    /** The encoder format asked for: the output MIME type at the first source's size, frame rate 30 and its bitrate if known. */
    private MediaFormat requestedFormat(String source) {
        MediaFormat format = MediaFormat.createVideoFormat(videoMimeType != null ? videoMimeType : MediaFormat.MIMETYPE_VIDEO_AVC,
                (int) metadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                (int) metadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        long bitrate = metadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (bitrate > 0) {
            format.setInteger(MediaFormat.KEY_BIT_RATE, (int) bitrate);
        }
        return format;
    }

    /** A number the retriever reads from a file; 0 when unknown. */
    private static long metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            return value != null ? Long.parseLong(value) : 0L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** 0 when not running, 2 while running with the percentage put in by the caller's holder. */
    protected int progress(java.util.function.IntConsumer holder) {
        if (state == 2) {
            holder.accept(percent);
        }
        return state;
    }

    @Override
    public int getProgress(transformer.TranscodeProgress holder) {
        return progress(p -> holder.progress = p);
    }

    @Override
    public int getProgress(transcode.TranscodeProgress holder) {
        return progress(p -> holder.percent = p);
    }

    @Override
    public int getProgressState(app.transform.TranscodeProgress holder) {
        return progress(p -> holder.value = p);
    }

    @Override
    public void cancel() {
        cancelled = true;
        state = 0;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        cancel();
    }
}

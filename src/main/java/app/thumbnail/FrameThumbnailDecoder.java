/*
 * Decodes one slice of the requested thumbnails in a single pass through a video track with
 * MediaCodec. invokeSuspend turns the slice's indices into timestamps and groups them by the frame
 * key DecodeConfig resolves each to. It sizes an OutputSurface from the requested box and scale
 * mode and configures a decoder to render onto it. It then alternates between draining decoded
 * output and feeding extractor samples until no key is pending, the output ends or the decoder
 * stalls. Each decoded buffer goes to ThumbnailOutputHandler.handle along with the shared pending
 * keys, end flags, last-progress time and DecodeState. Codec, surface and extractor are released
 * and the thread priority restored on both the success and the failure path.
 */
package app.thumbnail;

import app.common.BitmapTools;
import app.webview.callbacks.ProgressCallback;

import coroutines.Resumable;

import kotlin.Unit;
import lambdas.SuspendBlock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import scope.TaskScope;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Process;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ThumbnailOutputHandler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class FrameThumbnailDecoder extends SuspendBlock implements Function2 {
    public final BitmapTools $bitmapTools;
    public final DecodeConfig $config;
    public final int $height;
    public final String $path;
    public final ProgressCallback $progressCallback;
    public final AtomicInteger $progressCounter;
    public final ArrayList<byte[]> $results;
    public final String $scaleMode;
    public final int $quality;
    public final String $format;
    /**
     * Indices into $timestampsUs that this task decodes; the positions recorded in framesByKey are
     * offsets within this list, not within $timestampsUs.
     */
    public final List<Integer> $sublist;
    public final ArrayList<Long> $timestampsUs;
    public final int $width;

    public FrameThumbnailDecoder(List sublist, String path, int width, int height, String scaleMode, DecodeConfig config, ArrayList timestampsUs, BitmapTools bitmapTools, String format, int quality, AtomicInteger progressCounter, ProgressCallback progressCallback, ArrayList results, Resumable continuation) {
        super(2, continuation);
        this.$sublist = sublist;
        this.$path = path;
        this.$width = width;
        this.$height = height;
        this.$scaleMode = scaleMode;
        this.$config = config;
        this.$timestampsUs = timestampsUs;
        this.$bitmapTools = bitmapTools;
        this.$format = format;
        this.$quality = quality;
        this.$progressCounter = progressCounter;
        this.$progressCallback = progressCallback;
        this.$results = results;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        // Builds a fresh instance that carries the same captured values and the given
        // continuation; invoke runs the body on that copy.
        return new FrameThumbnailDecoder(this.$sublist, this.$path, this.$width, this.$height, this.$scaleMode, this.$config, this.$timestampsUs, this.$bitmapTools, this.$format, this.$quality, this.$progressCounter, this.$progressCallback, this.$results, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<Integer> list = this.$sublist;
        // Presized to the slice length, or 10 when the list's size is unknown.
        ArrayList<Long> timestamps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            timestamps.add(Long.valueOf(this.$timestampsUs.get(((Number) it.next()).intValue()).longValue()));
        }
        String path = this.$path;
        int width = this.$width;
        int height = this.$height;
        String scaleMode = this.$scaleMode;
        DecodeConfig decodeConfig = this.$config;
        DecodeState decodeState = new DecodeState(this.$bitmapTools, this.$format, this.$quality, this.$progressCounter, this.$progressCallback, this.$timestampsUs, this.$results, this.$sublist);
        MediaExtractor mediaExtractor = new MediaExtractor();
        // The caller's priority is saved so both exit paths can restore it after the decode has
        // run at display priority.
        int threadPriority = Process.getThreadPriority(Process.myTid());
        Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
        MediaCodec mediaCodec = null;
        OutputSurface outputSurface = null;
        try {
            mediaExtractor.setDataSource(path);
            int trackIndex = decodeConfig.trackIndex;
            mediaExtractor.selectTrack(trackIndex);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
            Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
            String mimeType = decodeConfig.mimeType;
            int trackWidth = decodeConfig.trackWidth;
            int trackHeight = decodeConfig.trackHeight;
            int rotation = decodeConfig.rotation;
            if (rotation != 0) {
                // The rotation-degrees key is cleared so the decoder gets an unrotated format; the
                // rotation value itself is passed to the output handler instead.
                trackFormat.setInteger("rotation-degrees", 0);
            }
            TreeSet timeKeys = decodeConfig.timeKeys;
            // Group the requested positions by the frame key they resolve to
            HashMap<Long, List<Integer>> framesByKey = new HashMap<>();
            int size = timestamps.size();
            for (int i = 0; i < size; i++) {
                Long timestamp = timestamps.get(i);
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Timestamps that resolve to the same key share one decoded frame; for example,
                // slice offsets 0 and 1 mapping to one key are stored as [0, 1] under it.
                Long frameKey = decodeConfig.frameKey(timestamp.longValue());
                List<Integer> positions = framesByKey.get(frameKey);
                if (positions == null) {
                    positions = new ArrayList<>();
                    framesByKey.put(frameKey, positions);
                }
                positions.add(Integer.valueOf(i));
            }
            // Sorted ascending, so first() gives the earliest key to seek to; the loop below ends
            // once this set is empty.
            TreeSet<Long> pendingKeys = new TreeSet<>(framesByKey.keySet());
            // Width and height as displayed, after applying the track rotation
            int displayWidth = rotation % 180 == 0 ? trackWidth : trackHeight;
            int displayHeight = rotation % 180 == 0 ? trackHeight : trackWidth;
            float displayWidthF = displayWidth;
            float scaleX = width / displayWidthF;
            float displayHeightF = displayHeight;
            float scaleY = height / displayHeightF;
            // Locale.ROOT keeps the comparison independent of the device locale; every mode other
            // than "cover" falls back to fitting inside the box.
            String lowerCase = scaleMode.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // Example: a 1920x1080 track with rotation 90 shows as 1080x1920; for a 200x200 box,
            // cover takes max(0.185, 0.104), giving 200x355, and any other mode takes the minimum,
            // giving 112x200.
            float scale = lowerCase.equals("cover") ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            int scaledWidth = (int) (displayWidthF * scale);
            // Truncating a very small scale can yield 0, so each side is clamped to at least 1
            // pixel.
            if (scaledWidth < 1) {
                scaledWidth = 1;
            }
            int scaledHeight = (int) (displayHeightF * scale);
            if (scaledHeight < 1) {
                scaledHeight = 1;
            }
            // For 90 or 270 degrees the sides are swapped back to the track's stored orientation,
            // so 112x200 displayed becomes a 200x112 surface.
            outputSurface = new OutputSurface(rotation % 180 == 0 ? scaledWidth : scaledHeight, rotation % 180 == 0 ? scaledHeight : scaledWidth);
            Surface surface = outputSurface.surface;
            mediaCodec = MediaCodec.createDecoderByType(mimeType);
            try {
                // Priority and operating rate are only hints; if configure rejects them, the catch
                // below retries without them.
                trackFormat.setInteger("priority", 1);
                trackFormat.setInteger("operating-rate", 32767);
                mediaCodec.configure(trackFormat, surface, null, 0);
            } catch (Exception unused) {
                // Retry with a fresh decoder and an untouched track format
                mediaCodec.release();
                // The track format is re-read from the extractor, so the retry carries neither
                // hint and only the rotation is cleared again; a second failure reaches the outer
                // catch.
                MediaFormat trackFormat2 = mediaExtractor.getTrackFormat(trackIndex);
                Intrinsics.checkNotNullExpressionValue(trackFormat2, "getTrackFormat(...)");
                if (rotation != 0) {
                    trackFormat2.setInteger("rotation-degrees", 0);
                }
                mediaCodec = MediaCodec.createDecoderByType(mimeType);
                mediaCodec.configure(trackFormat2, surface, null, 0);
            }
            mediaCodec.start();
            // An empty slice leaves pendingKeys empty, so first() throws and the outer catch
            // cleans up.
            Long first = pendingKeys.first();
            Intrinsics.checkNotNullExpressionValue(first, "first(...)");
            // Seeks to the sync sample at or before the earliest key, so the decoder starts from a
            // frame it can decode on its own.
            mediaExtractor.seekTo(first.longValue(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // The Ref holders let the handler change the end flags and progress time that this
            // loop reads.
            Ref.BooleanRef inputEnded = new Ref.BooleanRef();
            Ref.BooleanRef outputEnded = new Ref.BooleanRef();
            Ref.LongRef lastProgress = new Ref.LongRef();
            lastProgress.element = System.currentTimeMillis();
            // Drain decoded frames, then feed samples, until every key is handled or the output ends
            while (!pendingKeys.isEmpty() && !outputEnded.element) {
                boolean madeProgress = false;
                while (true) {
                    // A zero timeout polls without blocking; any negative result, including
                    // informational codes, ends the drain.
                    int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
                    if (outputIndex < 0) {
                        break;
                    }
                    madeProgress = true;
                    // Draining stops when the handler returns true, when output has ended or when
                    // no keys remain.
                    if (ThumbnailOutputHandler.handle(lastProgress, bufferInfo, pendingKeys, mediaCodec, outputEnded, outputSurface, rotation, decodeState, timeKeys, mediaExtractor, inputEnded, framesByKey, outputIndex)
                            || outputEnded.element || pendingKeys.isEmpty()) {
                        break;
                    }
                }
                if (pendingKeys.isEmpty() || outputEnded.element) {
                    break;
                }
                while (true) {
                    int inputIndex;
                    // This branch runs when input has ended or no input slot is free. If nothing
                    // moved this round, it blocks up to 10 ms (10000 µs) for output, and it throws
                    // once 10000 ms have passed since the last progress.
                    if (inputEnded.element || (inputIndex = mediaCodec.dequeueInputBuffer(0L)) < 0) {
                        if (!madeProgress) {
                            int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000L);
                            if (outputIndex >= 0) {
                                ThumbnailOutputHandler.handle(lastProgress, bufferInfo, pendingKeys, mediaCodec, outputEnded, outputSurface, rotation, decodeState, timeKeys, mediaExtractor, inputEnded, framesByKey, outputIndex);
                            } else if (System.currentTimeMillis() - lastProgress.element > 10000L) {
                                throw new IllegalStateException("Decoder stalled, " + pendingKeys.size() + " frames left");
                            }
                        }
                        break;
                    }
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                    Intrinsics.checkNotNull(inputBuffer);
                    int sampleSize = mediaExtractor.readSampleData(inputBuffer, 0);
                    // A negative size means the track is exhausted.
                    if (sampleSize < 0) {
                        // An empty buffer flagged end-of-stream lets the decoder flush the frames
                        // it still holds; inputEnded stops further feeding while output keeps
                        // being drained.
                        mediaCodec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEnded.element = true;
                    } else {
                        // The extractor's sample time becomes the buffer's presentation time,
                        // which decoded output buffers carry in bufferInfo.
                        mediaCodec.queueInputBuffer(inputIndex, 0, sampleSize, mediaExtractor.getSampleTime(), 0);
                        mediaExtractor.advance();
                    }
                    madeProgress = true;
                }
            }
            // Fails only when not one key was handled; for example, 5 keys with 5 left throws,
            // while 2 left returns a partial result normally.
            if (pendingKeys.size() >= framesByKey.size()) {
                throw new IllegalStateException("No frames could be decoded");
            }
        } catch (Throwable th) {
            if (mediaCodec != null) {
                try {
                    // stop can throw when the codec never started, so that error is swallowed and
                    // cleanup still runs.
                    mediaCodec.stop();
                } catch (Exception unused2) {
                }
            }
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            if (outputSurface != null) {
                outputSurface.release();
            }
            mediaExtractor.release();
            Process.setThreadPriority(threadPriority);
            // sneakyThrow never returns; the throw only satisfies the compiler, and the original
            // Throwable propagates unwrapped.
            throw sneakyThrow(th);
        }
        try {
            // Reaching this point means configure and start succeeded, so the codec and surface
            // are non-null here.
            mediaCodec.stop();
        } catch (Exception unused3) {
        }
        mediaCodec.release();
        outputSurface.release();
        mediaExtractor.release();
        Process.setThreadPriority(threadPriority);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TaskScope taskScope = (TaskScope) obj;
        FrameThumbnailDecoder decoder = (FrameThumbnailDecoder) create((Resumable) continuation, taskScope);
        Unit unit = Unit.INSTANCE;
        decoder.invokeSuspend(unit);
        return unit;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

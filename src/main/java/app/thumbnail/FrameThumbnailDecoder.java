package app.thumbnail;

import app.common.BitmapTools;
import app.webview.callbacks.ProgressCallback;

import collections.CollectionUtils;
import collections.IndexUtils;

import coroutines.Resumable;

import functions.TwoArgFunction;

import intrinsics.SuspendState;

import kotlin.Unit;
import lambdas.SuspendBlock;

import runtime.ApiCallContext;

import scope.TaskScope;

import support.BooleanRef;
import support.Checks;
import support.LongRef;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Process;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.B4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.B5_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Decodes the frames for one slice of requested timestamps from a single video track, using
 * MediaCodec rendering onto an OutputSurface. It seeks once and then decodes forward until every
 * requested frame key is handled.
 */
public final class FrameThumbnailDecoder extends SuspendBlock implements TwoArgFunction {
    public final BitmapTools $bitmapTools;
    public final DecodeConfig $config;
    public final int $height;
    public final String $path;
    public final ProgressCallback $progressCallback;
    public final AtomicInteger $progressCounter;
    public final ArrayList<byte[]> $results;
    public final String $scaleMode;
    public final int $sessionIndex;
    public final String $sessionTag;
    public final List<Integer> $sublist;
    public final ArrayList<Long> $timestampsUs;
    public final int $width;

    public FrameThumbnailDecoder(List list, String str, int i, int i2, String str2, DecodeConfig decodeConfig, ArrayList arrayList, BitmapTools bitmapTools, String str3, int i3, AtomicInteger atomicInteger, ProgressCallback progressCallback, ArrayList arrayList2, Resumable continuation) {
        super(2, continuation);
        this.$sublist = list;
        this.$path = str;
        this.$width = i;
        this.$height = i2;
        this.$scaleMode = str2;
        this.$config = decodeConfig;
        this.$timestampsUs = arrayList;
        this.$bitmapTools = bitmapTools;
        this.$sessionTag = str3;
        this.$sessionIndex = i3;
        this.$progressCounter = atomicInteger;
        this.$progressCallback = progressCallback;
        this.$results = arrayList2;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new FrameThumbnailDecoder(this.$sublist, this.$path, this.$width, this.$height, this.$scaleMode, this.$config, this.$timestampsUs, this.$bitmapTools, this.$sessionTag, this.$sessionIndex, this.$progressCounter, this.$progressCallback, this.$results, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
        B4_2.b(obj);
        List<Integer> list = this.$sublist;
        // Each entry of $sublist is an index into $timestampsUs. Positions stored in framesByKey
        // are indexes into this local list, not into $timestampsUs.
        ArrayList<Long> timestamps = new ArrayList<>(CollectionUtils.collectionSize(list));
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            timestamps.add(Long.valueOf(this.$timestampsUs.get(((Number) it.next()).intValue()).longValue()));
        }
        String path = this.$path;
        int width = this.$width;
        int height = this.$height;
        String scaleMode = this.$scaleMode;
        DecodeConfig decodeConfig = this.$config;
        DecodeState decodeState = new DecodeState(this.$bitmapTools, this.$sessionTag, this.$sessionIndex, this.$progressCounter, this.$progressCallback, this.$timestampsUs, this.$results, this.$sublist);
        MediaExtractor mediaExtractor = new MediaExtractor();
        // The priority is raised for the decode and restored on both the success path and the
        // failure path.
        int threadPriority = Process.getThreadPriority(Process.myTid());
        Process.setThreadPriority(-4);
        MediaCodec mediaCodec = null;
        OutputSurface outputSurface = null;
        try {
            mediaExtractor.setDataSource(path);
            int trackIndex = decodeConfig.trackIndex;
            mediaExtractor.selectTrack(trackIndex);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
            Checks.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
            String mimeType = decodeConfig.mimeType;
            int trackWidth = decodeConfig.trackWidth;
            int trackHeight = decodeConfig.trackHeight;
            int rotation = decodeConfig.rotation;
            // The decoder gets rotation 0, so frames arrive unrotated. The rotation is handled
            // separately, which is why the surface size below swaps dimensions back.
            if (rotation != 0) {
                trackFormat.setInteger("rotation-degrees", 0);
            }
            TreeSet timeKeys = decodeConfig.timeKeys;
            // Group the requested positions by the frame key they resolve to
            HashMap<Long, List<Integer>> framesByKey = new HashMap<>();
            int size = timestamps.size();
            for (int i = 0; i < size; i++) {
                Long timestamp = timestamps.get(i);
                if (i < 0) {
                    IndexUtils.throwIndexOverflow();
                    throw null;
                }
                Long frameKey = decodeConfig.frameKey(timestamp.longValue());
                List<Integer> positions = framesByKey.get(frameKey);
                if (positions == null) {
                    positions = new ArrayList<>();
                    framesByKey.put(frameKey, positions);
                }
                positions.add(Integer.valueOf(i));
            }
            TreeSet<Long> pendingKeys = new TreeSet<>(framesByKey.keySet());
            // Width and height as displayed, after applying the track rotation
            int displayWidth = rotation % 180 == 0 ? trackWidth : trackHeight;
            int displayHeight = rotation % 180 == 0 ? trackHeight : trackWidth;
            float displayWidthF = displayWidth;
            float f = width / displayWidthF;
            float displayHeightF = displayHeight;
            float f2 = height / displayHeightF;
            String lowerCase = scaleMode.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // Only "cover" (any case) uses the larger factor; every other mode fits inside the
            // target. Example: a 320x320 target on a 1080x1920 display gives factors 0.296 and
            // 0.167. Cover yields 320x568, fit yields 180x320.
            float fMax = lowerCase.equals("cover") ? Math.max(f, f2) : Math.min(f, f2);
            int scaledWidth = (int) (displayWidthF * fMax);
            // Clamped so the surface is never zero-sized when the target is tiny or zero.
            if (scaledWidth < 1) {
                scaledWidth = 1;
            }
            int scaledHeight = (int) (displayHeightF * fMax);
            if (scaledHeight < 1) {
                scaledHeight = 1;
            }
            // The surface uses the decoder's unrotated orientation. A fit result of 180x320 at
            // rotation 90 becomes a 320x180 surface.
            outputSurface = new OutputSurface(rotation % 180 == 0 ? scaledWidth : scaledHeight, rotation % 180 == 0 ? scaledHeight : scaledWidth);
            Surface surface = outputSurface.surface;
            mediaCodec = MediaCodec.createDecoderByType(mimeType);
            try {
                // Some decoders reject these hints, so a configure failure falls back to the retry
                // below. A second failure propagates to the outer catch.
                trackFormat.setInteger("priority", 1);
                trackFormat.setInteger("operating-rate", 32767);
                mediaCodec.configure(trackFormat, surface, (MediaCrypto) null, 0);
            } catch (Exception unused) {
                // Retry with a fresh decoder and an untouched track format
                mediaCodec.release();
                MediaFormat trackFormat2 = mediaExtractor.getTrackFormat(trackIndex);
                Checks.checkNotNullExpressionValue(trackFormat2, "getTrackFormat(...)");
                if (rotation != 0) {
                    trackFormat2.setInteger("rotation-degrees", 0);
                }
                mediaCodec = MediaCodec.createDecoderByType(mimeType);
                mediaCodec.configure(trackFormat2, surface, (MediaCrypto) null, 0);
            }
            mediaCodec.start();
            // An empty slice leaves pendingKeys empty, so first() throws and the outer catch
            // cleans up. Mode 0 seeks to the sync frame at or before the earliest key, so decoding
            // can reach it.
            Long first = pendingKeys.first();
            Checks.checkNotNullExpressionValue(first, "first(...)");
            mediaExtractor.seekTo(first.longValue(), 0);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            BooleanRef inputEnded = new BooleanRef();
            BooleanRef outputEnded = new BooleanRef();
            LongRef lastProgress = new LongRef();
            lastProgress.element = System.currentTimeMillis();
            // Drain decoded frames, then feed samples, until every key is handled or the output ends
            while (!pendingKeys.isEmpty() && !outputEnded.element) {
                boolean madeProgress = false;
                while (true) {
                    // A timeout of 0 makes this a non-blocking poll.
                    int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
                    if (outputIndex < 0) {
                        break;
                    }
                    madeProgress = true;
                    // The drain stops early when this returns true, when output has ended, or when
                    // no keys remain.
                    if (B5_2.a(lastProgress, bufferInfo, pendingKeys, mediaCodec, outputEnded, outputSurface, rotation, decodeState, timeKeys, mediaExtractor, inputEnded, framesByKey, outputIndex)
                            || outputEnded.element || pendingKeys.isEmpty()) {
                        break;
                    }
                }
                if (pendingKeys.isEmpty() || outputEnded.element) {
                    break;
                }
                while (true) {
                    int inputIndex;
                    // No input can be queued. If nothing moved this round, wait up to 10 ms (the
                    // timeout is in microseconds) for output. After more than 10 s since
                    // lastProgress, the decode is treated as stalled.
                    if (inputEnded.element || (inputIndex = mediaCodec.dequeueInputBuffer(0L)) < 0) {
                        if (!madeProgress) {
                            int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000L);
                            if (outputIndex >= 0) {
                                B5_2.a(lastProgress, bufferInfo, pendingKeys, mediaCodec, outputEnded, outputSurface, rotation, decodeState, timeKeys, mediaExtractor, inputEnded, framesByKey, outputIndex);
                            } else if (System.currentTimeMillis() - lastProgress.element > 10000L) {
                                throw new IllegalStateException("Decoder stalled, " + pendingKeys.size() + " frames left");
                            }
                        }
                        break;
                    }
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                    Checks.checkNotNull(inputBuffer);
                    int sampleSize = mediaExtractor.readSampleData(inputBuffer, 0);
                    // A negative size means the track is exhausted. Flag 4 is the end-of-stream
                    // flag, which lets the decoder flush its remaining frames.
                    if (sampleSize < 0) {
                        mediaCodec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                        inputEnded.element = true;
                    } else {
                        mediaCodec.queueInputBuffer(inputIndex, 0, sampleSize, mediaExtractor.getSampleTime(), 0);
                        mediaExtractor.advance();
                    }
                    madeProgress = true;
                }
            }
            // Partial success is accepted: the call fails only if no key at all was handled.
            if (pendingKeys.size() >= framesByKey.size()) {
                throw new IllegalStateException("No frames could be decoded");
            }
        } catch (Throwable th) {
            if (mediaCodec != null) {
                try {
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
            throw sneakyThrow(th);
        }
        // Reaching this point means the codec and surface were both created, so neither is null
        // here.
        try {
            mediaCodec.stop();
        } catch (Exception unused3) {
        }
        mediaCodec.release();
        outputSurface.release();
        mediaExtractor.release();
        Process.setThreadPriority(threadPriority);
        return ApiCallContext.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TaskScope taskScope = (TaskScope) obj;
        // The body runs synchronously on the calling thread, and its result is discarded.
        FrameThumbnailDecoder decoder = (FrameThumbnailDecoder) create((Resumable) continuation, taskScope);
        Unit unit = ApiCallContext.INSTANCE;
        decoder.invokeSuspend(unit);
        return unit;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

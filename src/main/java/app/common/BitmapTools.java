package app.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.thumbnail.DecodeConfig;

import callbacks.FrameCallbacks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import futures.ResultCallback;

import j0.h_2;

import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One name for several roles: a job's cancel handle (cancel() runs its cancel action), the thumbnail
 * tools (frame extraction, scaling, encoding, decode costs), and library roles: Firebase encoders'
 * FieldDescriptor.Builder (started from the field's name), CameraX future callbacks (kind 2
 * completes the completer in payload with value, or with the failure; kind 6, the Recorder's callback
 * of a video encoder session's setup, keeps the outcome in payload), Media3's
 * AnalyticsListener.Events (flags in payload, event times in value) and listener-set delivery.
 */
public class BitmapTools implements ResultCallback {
    public final Function0 action;
    public final String name;
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;
    public final Object value;
    public volatile Object payload;

    public BitmapTools(Function0 action) {
        this(action, null, -1, null, null, false, null, null);
    }

    public BitmapTools() {
        this((Function0) null);
    }

    public BitmapTools(String name) {
        this(null, name, -1, null, null, false, null, null);
    }

    public BitmapTools(int kind, Object owner, Object target, boolean flag) {
        this(null, null, kind, owner, target, flag, null, null);
    }

    public BitmapTools(int kind, Object payload, Object value) {
        this(null, null, kind, null, null, false, payload, value);
    }

    public BitmapTools(T0.s_2 flags, Object eventTimes) {
        this(null, null, -1, null, null, false, flags, eventTimes);
    }

    private BitmapTools(Function0 action, String name, int kind, Object owner, Object target, boolean flag,
            Object payload, Object value) {
        this.action = action;
        this.name = name;
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 2) {
            ((h_2) payload).set(value);
        } else {
            payload = result;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (kind == 2) {
            ((h_2) payload).setException(error);
        } else {
            payload = error;
        }
    }

    /** Hands an event to each listener. */
    public static void deliver(Iterable<? extends Consumer<Object>> listeners, Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }

    public void cancel() {
        action.invoke();
    }

    /** The frame of a retriever at a time, by option (2: closest), or null. */
    public static Bitmap extractFrame(BitmapTools tools, MediaMetadataRetriever retriever, long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    /** The bitmap scaled to cover ("cover") or fit into width x height, keeping its aspect; itself when already so. */
    public static Bitmap scale(Bitmap source, int width, int height, String boxFit) {
        float sx = width / (float) source.getWidth();
        float sy = height / (float) source.getHeight();
        float factor = "cover".equalsIgnoreCase(boxFit) ? Math.max(sx, sy) : Math.min(sx, sy);
        int w = Math.max(1, (int) (source.getWidth() * factor));
        int h = Math.max(1, (int) (source.getHeight() * factor));
        return w == source.getWidth() && h == source.getHeight() ? source : Bitmap.createScaledBitmap(source, w, h, true);
    }

    /** The bitmap encoded as png, webp or (otherwise) jpeg at a quality. */
    public static byte[] compress(Bitmap bitmap, String format, int quality) {
        String name = format == null ? "jpeg" : format.toLowerCase(java.util.Locale.ROOT);
        Bitmap.CompressFormat compressFormat = name.equals("png") ? Bitmap.CompressFormat.PNG
                : name.equals("webp") ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, out);
        return out.toByteArray();
    }

    /**
     * The decode cost of the key groups from..to: for each group, the samples from its keyframe up to
     * its last requested frame.
     */
    public int segmentCost(DecodeConfig info, ArrayList<Long> timestampsUs, ArrayList<List<Integer>> groups, int from, int to) {
        int cost = 0;
        for (int g = from; g <= to; g++) {
            long last = Long.MIN_VALUE;
            for (int index : groups.get(g)) {
                last = Math.max(last, info.nearest(timestampsUs.get(index)));
            }
            long key = info.keyOf(last);
            for (long sample : info.samples) {
                if (sample >= key && sample <= last) {
                    cost++;
                }
            }
        }
        return cost;
    }

    /** Thumbnails of the timestamps through MediaMetadataRetriever, one per timestamp in parallel, in request order. */
    public List<byte[]> extract(String path, String format, int quality, String boxFit, int width, int height,
            ArrayList<Long> timestampsUs, FrameCallbacks callbacks) throws Exception {
        ArrayList<byte[]> results = new ArrayList<>();
        for (int i = 0; i < timestampsUs.size(); i++) {
            results.add(null);
        }
        AtomicInteger counter = new AtomicInteger();
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Math.min(4, timestampsUs.size())));
        try {
            List<Future<?>> futures = new ArrayList<>();
            for (int i = 0; i < timestampsUs.size(); i++) {
                app.thumbnail.ThumbnailGenerator job = new app.thumbnail.ThumbnailGenerator(this, timestampsUs.get(i), width,
                        height, boxFit, format, quality, results, i, counter, timestampsUs, callbacks, new File(path), null);
                futures.add(pool.submit(() -> job.invokeSuspend(Unit.INSTANCE)));
            }
            for (Future<?> future : futures) {
                future.get();
            }
        } finally {
            pool.shutdown();
        }
        boolean any = false;
        for (byte[] image : results) {
            any |= image != null;
        }
        if (!any && !timestampsUs.isEmpty()) {
            throw new IllegalStateException("FrameExtractor decoded no frames");
        }
        return results;
    }
}

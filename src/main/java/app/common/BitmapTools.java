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

/**
 * Two roles under one name: a job's cancel handle (cancel() runs its cancel action), and the
 * thumbnail tools (frame extraction, scaling, encoding, decode costs).
 */
public class BitmapTools {
    public final Z6.a_2 action;

    public BitmapTools(Z6.a_2 action) {
        this.action = action;
    }

    public BitmapTools() {
        this(null);
    }

    public void cancel() {
        action.c();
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
                futures.add(pool.submit(() -> job.invokeSuspend(M6.n_2.a)));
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

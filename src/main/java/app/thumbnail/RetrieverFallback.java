/*
 * Extracts thumbnails with a single MediaMetadataRetriever, one per requested timestamp in order,
 * each scaled to width x height by boxFit and encoded in format at quality. The returned list
 * keeps one entry per timestamp.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.common.BitmapTools;

import callbacks.FrameCallbacks;

import java.util.ArrayList;
import java.util.List;

/** The last thumbnail decoder: one MediaMetadataRetriever, frame by frame, in request order. */
public final class RetrieverFallback {
    public final int width;
    public final int height;
    public final int quality;
    public final FrameCallbacks callbacks;
    public final BitmapTools tools;
    public final String path;
    public final String boxFit;
    public final String format;
    public final ArrayList<Long> timestampsUs;

    public RetrieverFallback(int width, int height, int quality, FrameCallbacks callbacks, BitmapTools tools, String path,
            String boxFit, String format, ArrayList<Long> timestampsUs) {
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.callbacks = callbacks;
        this.tools = tools;
        this.path = path;
        this.boxFit = boxFit;
        this.format = format;
        this.timestampsUs = timestampsUs;
    }

    /** An encoded image per timestamp, null where no frame came. */
    public List<byte[]> extract() throws Exception {
        List<byte[]> results = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < timestampsUs.size(); i++) {
                // OPTION_CLOSEST requests the frame nearest the timestamp, not just a sync frame.
                Bitmap frame = BitmapTools.extractFrame(tools, retriever, timestampsUs.get(i), MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    results.add(null);
                } else {
                    Bitmap scaled = BitmapTools.scale(frame, width, height, boxFit);
                    results.add(BitmapTools.compress(scaled, format, quality));
                    // scale may return its input, so the source is recycled only when a new bitmap
                    // was made, and never twice.
                    if (scaled != frame) {
                        frame.recycle();
                    }
                    scaled.recycle();
                }
                // Failed timestamps count too: with 4 timestamps progress goes 0.25, 0.5, 0.75,
                // 1.0.
                callbacks.report((double) (i + 1) / timestampsUs.size());
            }
        } finally {
            // Runs in finally so the retriever is released even when setting the source or
            // encoding throws.
            retriever.release();
        }
        return results;
    }
}

package app.thumbnail;

import app.common.BitmapTools;
import app.webview.callbacks.ProgressCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** What storing a decoded frame needs: encoding, the shared results and progress, the slice's positions. */
public final class DecodeState {
    public final BitmapTools tools;
    public final String format;
    public final int quality;
    public final AtomicInteger counter;
    public final ProgressCallback progress;
    public final ArrayList<Long> timestampsUs;
    public final ArrayList<byte[]> results;
    public final List<Integer> sublist;

    public DecodeState(BitmapTools tools, String format, int quality, AtomicInteger counter, ProgressCallback progress,
            ArrayList<Long> timestampsUs, ArrayList<byte[]> results, List<Integer> sublist) {
        this.tools = tools;
        this.format = format;
        this.quality = quality;
        this.counter = counter;
        this.progress = progress;
        this.timestampsUs = timestampsUs;
        this.results = results;
        this.sublist = sublist;
    }

    /** Stores an encoded frame at the results slot of a position of the slice and reports progress. */
    public void store(int position, byte[] image) {
        synchronized (results) {
            results.set(sublist.get(position), image);
        }
        progress.report((double) counter.incrementAndGet() / timestampsUs.size());
    }
}

// Host stand-in: a MediaExtractor shadow that walks seeded tracks as a device does (samples with times and sync flags).
package launcher;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tracks seeded for a path are cut into samples: video into frames at its frame rate (default 30)
 * over its duration, a sync frame every half second; raw audio into 20 ms samples, all sync. Reads
 * walk the selected tracks in time order; seekTo goes to a sync sample (the previous one, the next,
 * or the closest). Use it with {@code @Config(shadows = DeviceExtractor.class)}.
 */
@Implements(MediaExtractor.class)
public class DeviceExtractor {
    private static final Map<String, List<Track>> SEEDED = new ConcurrentHashMap<>();
    private List<Track> tracks = new ArrayList<>();
    private final TreeSet<Integer> selected = new TreeSet<>();
    private int[] at = new int[0];

    private static final class Track {
        final MediaFormat format;
        final byte[] data;
        final int size;
        final long stepUs;
        final int syncEvery;
        final int count;

        Track(MediaFormat format, byte[] data) {
            this.format = format;
            this.data = data;
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                int fps = format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;
                long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 1_000_000L;
                int frames = (int) Math.max(1, durationUs * fps / 1_000_000L);
                size = Math.max(1, data.length / frames);
                stepUs = 1_000_000L / fps;
                syncEvery = Math.max(1, fps / 2);
            } else {
                int rate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
                int channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
                size = Math.max(2 * channels, rate * channels * 2 / 50);
                stepUs = 1_000_000L * size / (rate * channels * 2L);
                syncEvery = 1;
            }
            count = data.length == 0 ? 0 : (data.length + size - 1) / size;
        }
    }

    /** Seeds a track of the file at path. */
    public static void addTrack(String path, MediaFormat format, byte[] data) {
        SEEDED.computeIfAbsent(new File(path).getAbsolutePath(), k -> new ArrayList<>()).add(new Track(format, data));
    }

    @Implementation
    protected void setDataSource(String path) throws IOException {
        // Unlike MediaExtractor, which parses the container of whatever file it is given, only a
        // path seeded with addTrack opens here; any other path throws IOException, even one naming
        // an existing file, and the seeded track list is shared rather than copied.
        List<Track> seeded = SEEDED.get(new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path).getAbsolutePath());
        if (seeded == null) {
            throw new IOException("Failed to instantiate extractor.");
        }
        tracks = seeded;
        at = new int[seeded.size()];
    }

    @Implementation
    protected void setDataSource(String path, Map<String, String> headers) throws IOException {
        // The headers are ignored.
        setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // The context is not used. Only the uri's path is looked up, so a content uri is not
        // opened through a content resolver as MediaExtractor would open it.
        setDataSource(uri.getPath());
    }

    @Implementation
    protected int getTrackCount() {
        return tracks.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return new MediaFormat(tracks.get(index).format);
    }

    @Implementation
    protected void selectTrack(int index) {
        selected.add(index);
    }

    @Implementation
    protected void unselectTrack(int index) {
        selected.remove(index);
    }

    /** The selected track whose next sample comes first, or -1 at the end. */
    @Implementation
    protected int getSampleTrackIndex() {
        int best = -1;
        for (int index : selected) {
            Track track = tracks.get(index);
            if (at[index] < track.count && (best < 0 || at[index] * track.stepUs < at[best] * tracks.get(best).stepUs)) {
                best = index;
            }
        }
        return best;
    }

    @Implementation
    protected long getSampleTime() {
        int index = getSampleTrackIndex();
        return index < 0 ? -1 : at[index] * tracks.get(index).stepUs;
    }

    @Implementation
    protected int getSampleFlags() {
        int index = getSampleTrackIndex();
        return index >= 0 && at[index] % tracks.get(index).syncEvery == 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
    }

    @Implementation
    protected long getSampleSize() {
        int index = getSampleTrackIndex();
        if (index < 0) {
            return -1;
        }
        Track track = tracks.get(index);
        return Math.min(track.size, track.data.length - at[index] * track.size);
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        int index = getSampleTrackIndex();
        if (index < 0) {
            return -1;
        }
        Track track = tracks.get(index);
        int size = (int) getSampleSize();
        buffer.clear();
        buffer.position(offset);
        buffer.put(track.data, at[index] * track.size, size);
        buffer.position(offset);
        buffer.limit(offset + size);
        return size;
    }

    @Implementation
    protected boolean advance() {
        int index = getSampleTrackIndex();
        if (index < 0) {
            return false;
        }
        at[index]++;
        return getSampleTrackIndex() >= 0;
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        for (int index : selected) {
            Track track = tracks.get(index);
            int sample = (int) Math.max(0, Math.min(track.count - 1, timeUs / track.stepUs));
            int before = sample - sample % track.syncEvery;
            int after = Math.min(before + track.syncEvery, track.count - 1);
            if (mode == MediaExtractor.SEEK_TO_NEXT_SYNC) {
                at[index] = sample == before ? before : after;
            } else if (mode == MediaExtractor.SEEK_TO_CLOSEST_SYNC) {
                at[index] = timeUs - before * track.stepUs <= after * track.stepUs - timeUs ? before : after;
            } else {
                at[index] = before;
            }
        }
    }
}

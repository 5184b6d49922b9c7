// Host stand-in: small media files for the start command and tests, with the device's probes seeded for them.
package launcher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Writes a small file of a kind (media as top-level MP4 boxes: ftyp, moov, then mdat) and seeds Robolectric's MediaExtractor and MediaMetadataRetriever
 * for its path, as a device would read it: video (320x240 H.264 at 30 fps, 16-bit mono PCM audio at
 * 8 kHz: a 440 Hz tone rising from silence, a frame at every frame time and every 250 ms, each frame's sample holding its
 * colour for {@link DeviceCodec}), silent (the same without audio),
 * hevc (10-bit HEVC with audio), audio (the tone alone) and image (a 64x48 PNG). Tracks are seeded for
 * {@link DeviceExtractor}, which the caller's sandbox must use.
 */
public final class TestMedia {
    public static final int RATE = 8000;

    private TestMedia() {
    }

    public static File write(String path, String kind, long durationMs) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        if (kind.equals("image")) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame(64, 48, Color.rgb(200, 60, 40)).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        }
        boolean video = !kind.equals("audio");
        boolean audio = !kind.equals("silent");
        if (!video && !audio || !kind.matches("video|silent|hevc|audio")) {
            throw new IllegalArgumentException("kind: video, silent, hevc, audio or image");
        }
        byte[] content = new byte[(int) Math.max(256, durationMs * 8)];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31 + i / 256);
        }
        ByteBuffer boxes = ByteBuffer.wrap(content);
        boxes.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        boxes.putInt(8).put("moov".getBytes(StandardCharsets.US_ASCII));
        boxes.putInt(content.length - 24).put("mdat".getBytes(StandardCharsets.US_ASCII));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        long durationUs = durationMs * 1000L;
        metadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        metadata(file, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, video ? "video/mp4" : "audio/mp4");
        metadata(file, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, audio ? "yes" : null);
        metadata(file, MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        if (video) {
            MediaFormat format = MediaFormat.createVideoFormat(kind.equals("hevc") ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
            format.setLong(MediaFormat.KEY_DURATION, durationUs);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 900_000);
            if (kind.equals("hevc")) {
                format.setInteger(MediaFormat.KEY_PROFILE, 2);
            }
            ByteBuffer samples = ByteBuffer.allocate((int) (durationMs * 30 / 1000) * 64);
            for (int i = 0; i < samples.capacity(); i += 64) {
                samples.putInt(i, colour(i / 64 * (1_000_000L / 30), durationMs));
            }
            seed(file, format, samples.array());
            metadata(file, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            metadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            metadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            metadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            metadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, String.valueOf(durationMs * 30 / 1000));
            java.util.TreeSet<Long> times = new java.util.TreeSet<>();
            for (long t = 0; t <= durationMs; t += 250) {
                times.add(t * 1000L);
            }
            for (long i = 0; i < durationMs * 30 / 1000; i++) {
                times.add(i * (1_000_000L / 30));
            }
            for (long t : times) {
                ShadowMediaMetadataRetriever.addFrame(source, t, frame(160, 120, colour(t, durationMs)));
            }
        }
        if (audio) {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, RATE, 1);
            format.setLong(MediaFormat.KEY_DURATION, durationUs);
            seed(file, format, tone((int) (RATE * durationMs / 1000)));
        }
        return file;
    }

    /** The colour of a video's frame at a time: from blue to red over the clip. */
    private static int colour(long timeUs, long durationMs) {
        int shade = (int) (255 * timeUs / 1000 / Math.max(1, durationMs));
        return Color.rgb(shade, 120, 255 - shade);
    }

    /** 16-bit little-endian mono samples of a 440 Hz tone whose loudness rises linearly from 0. */
    public static byte[] tone(int samples) {
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            pcm.putShort((short) (Math.sin(2 * Math.PI * 440 * i / RATE) * 30000.0 * i / samples));
        }
        return pcm.array();
    }

    /** Seeds a track for the device-like extractor (Robolectric's own never ends a walk of samples it doesn't read). */
    private static void seed(File file, MediaFormat format, byte[] data) {
        DeviceExtractor.addTrack(file.getAbsolutePath(), format, data);
    }

    private static void metadata(File file, int key, String value) {
        if (value != null) {
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), key, value);
        }
    }

    private static Bitmap frame(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}

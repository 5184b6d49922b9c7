package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import common.ValuePair;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import metadata.MetadataRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A box header: 32-bit size and type, then size - 8 zero bytes. */
    private static byte[] box(String type, int size) {
        return ByteBuffer.allocate(size).putInt(size).put(type.getBytes()).array();
    }

    /** A box with a 64-bit size: size field 1, type, 64-bit size, then the body. */
    private static byte[] largeBox(String type, int size) {
        return ByteBuffer.allocate(size).putInt(1).put(type.getBytes()).putLong(size).array();
    }

    private File video(String name, byte[]... boxes) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] b : boxes) {
                out.write(b);
            }
        }
        return file;
    }

    private static void seed(File file, int key, String value) {
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), key, value);
    }

    private static MediaFormat track(String mime, Long durationUs) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        if (durationUs != null) {
            format.setLong(MediaFormat.KEY_DURATION, durationUs);
        }
        return format;
    }

    @Test
    public void readMetadataOfRotatedVideoWithAudio() throws Exception {
        File file = video("clip.mp4", box("ftyp", 24), box("moov", 40), box("mdat", 64));
        seed(file, 9, "12345");
        seed(file, 20, "800000");
        seed(file, 24, "90");
        seed(file, 18, "1920");
        seed(file, 19, "1080");
        seed(file, 16, "yes");
        seed(file, 7, "Holiday");
        seed(file, 23, "+12.34-056.78/");
        seed(file, 25, "29.97");
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaExtractor.addTrack(source, track("video/avc", 9_000_000L), new byte[0]);
        ShadowMediaExtractor.addTrack(source, track("audio/mp4a-latm", null), new byte[0]);
        ShadowMediaExtractor.addTrack(source, track("audio/mp4a-latm", 2_500_000L), new byte[0]);

        Map<?, ?> map = MediaHelper.readMetadata(null, new MetadataRequest(file.getPath(), true));

        assertEquals(file.length(), map.get("fileSize"));
        assertEquals(12345.0, map.get("duration"));
        assertEquals(800000, map.get("bitrate"));
        assertEquals(90, map.get("rotation"));
        // Rotation 90 swaps the stored dimensions.
        assertEquals(1080, map.get("width"));
        assertEquals(1920, map.get("height"));
        // The first audio track that carries a duration counts.
        assertEquals(2500.0, map.get("audioDuration"));
        assertEquals("Holiday", map.get("title"));
        for (String key : new String[]{"artist", "author", "album", "albumArtist", "date", "cameraMake", "cameraModel"}) {
            assertEquals(key, "", map.get(key));
        }
        assertEquals(12.34, map.get("latitude"));
        assertEquals(-56.78, map.get("longitude"));
        assertEquals(29.97, map.get("frameRate"));
        assertEquals(Boolean.TRUE, map.get("isOptimizedForStreaming"));
        assertEquals(Arrays.asList("fileSize", "duration", "bitrate", "rotation", "width", "height", "audioDuration",
                "title", "artist", "author", "album", "albumArtist", "date", "latitude", "longitude", "frameRate",
                "cameraMake", "cameraModel", "isOptimizedForStreaming"), Arrays.asList(map.keySet().toArray()));
    }

    @Test
    public void readMetadataDefaultsAndLeftOutKeys() throws Exception {
        // Nothing seeded: every number is 0, no optional key, and a .mkv file is never scanned.
        File bare = video("clip.mkv", box("moov", 16), box("mdat", 16));
        Map<?, ?> map = MediaHelper.readMetadata(null, new MetadataRequest(bare.getPath(), true));
        assertEquals(0.0, map.get("duration"));
        assertEquals(0, map.get("width"));
        assertEquals(0, map.get("height"));
        assertEquals("", map.get("title"));
        for (String key : new String[]{"audioDuration", "latitude", "longitude", "frameRate", "isOptimizedForStreaming"}) {
            assertFalse(key, map.containsKey(key));
        }

        // Unparsable numbers fall back to 0; "yes" without an audio track leaves audioDuration out;
        // rotation 270 swaps; a zero frame rate and a one-sign location are left out; an mp4 is
        // only scanned when asked.
        File file = video("other.mp4", box("mdat", 16), box("moov", 16));
        seed(file, 9, "n/a");
        seed(file, 20, "fast");
        seed(file, 24, "270");
        seed(file, 18, "640");
        seed(file, 19, "480");
        seed(file, 16, "yes");
        seed(file, 23, "+12.34/");
        seed(file, 25, "0");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()),
                track("video/avc", 1_000_000L), new byte[0]);
        map = MediaHelper.readMetadata(null, new MetadataRequest(file.getPath(), false));
        assertEquals(0.0, map.get("duration"));
        assertEquals(0, map.get("bitrate"));
        assertEquals(480, map.get("width"));
        assertEquals(640, map.get("height"));
        for (String key : new String[]{"audioDuration", "latitude", "longitude", "frameRate", "isOptimizedForStreaming"}) {
            assertFalse(key, map.containsKey(key));
        }
        assertEquals(Boolean.FALSE, MediaHelper.readMetadata(null, new MetadataRequest(file.getPath(), true))
                .get("isOptimizedForStreaming"));
    }

    @Test
    public void streamingScanReadsTopLevelBoxes() throws Exception {
        // A 64-bit sized box is skipped whole, so the moov after it is found at its real offset.
        assertEquals(Boolean.TRUE, MediaHelper.isOptimizedForStreaming(
                video("a.MOV", box("ftyp", 20), largeBox("free", 40), box("moov", 8), box("mdat", 8))));
        // Only one of the two boxes: moov alone is true, mdat alone is false, neither is null.
        assertEquals(Boolean.TRUE, MediaHelper.isOptimizedForStreaming(video("b.m4v", box("moov", 12))));
        assertEquals(Boolean.FALSE, MediaHelper.isOptimizedForStreaming(video("c.m4a", box("mdat", 12))));
        assertNull(MediaHelper.isOptimizedForStreaming(video("d.mp4", box("ftyp", 16), box("free", 8))));
        // A zero size ends the scan before the moov that follows.
        assertEquals(Boolean.FALSE, MediaHelper.isOptimizedForStreaming(
                video("e.mp4", box("mdat", 8), ByteBuffer.allocate(8).putInt(0).put("skip".getBytes()).array(),
                        box("moov", 8))));
        // Other extensions and missing files give null.
        assertNull(MediaHelper.isOptimizedForStreaming(video("f.txt", box("moov", 8))));
        assertNull(MediaHelper.isOptimizedForStreaming(new File(folder.getRoot(), "missing.mp4")));
    }

    @Test
    public void locationSplitsAtSigns() {
        ValuePair both = MediaHelper.parseLocation(" -33.8688+151.2093// ");
        assertEquals(-33.8688, both.first);
        assertEquals(151.2093, both.second);
        // A phone's tag ends with the altitude, which is not part of the longitude.
        assertEquals(151.2093, MediaHelper.parseLocation("-33.8688+151.2093+025.5/").second);
        ValuePair half = MediaHelper.parseLocation("+1.5-x/");
        assertEquals(1.5, half.first);
        assertNull(half.second);
    }
}

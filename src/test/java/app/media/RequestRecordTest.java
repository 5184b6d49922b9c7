/*
 * Runs the video editor plugin end to end through a real activity's Dart messenger. Media inputs
 * come from Robolectric shadows: extractor tracks of raw PCM or video, metadata entries and stored
 * frames. start subscribes to the progress channel and records each progress message in events.
 * call sends a method call, then idles the main looper until a reply arrives or about five seconds
 * pass. The tests cover audio-track detection, WAV extraction, metadata, thumbnails, unknown
 * methods, and when progress is sent.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaFormat;
import android.os.Looper;

import dartexec.DartMessenger;
import embedding.FlutterActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import t6.q_2;

/** The video editor plugin through the engine's messenger, as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class RequestRecordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DartMessenger messenger;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void start() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
        // The progress handler is set before listen is sent, so no progress message is missed.
        messenger.setDartHandler(RequestRecord.PROGRESS_CHANNEL, (message, reply) -> events.add(message));
        // The listen call opens the progress stream; its reply is not awaited.
        messenger.sendFromDart(RequestRecord.PROGRESS_CHANNEL, new q_2("listen", null), null);
    }

    /** Calls a method and waits for its reply envelope, running the main looper meanwhile. */
    private List<?> call(String method, Map<String, Object> args) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        messenger.sendFromDart(RequestRecord.CHANNEL, new q_2(method, args), reply::set);
        // Up to 500 rounds of idling and a 10 ms sleep, about five seconds in all, because the
        // reply may arrive after sendFromDart returns.
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the reply was set.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if no reply came in time.
        return (List<?>) reply.get();
    }

    /**
     * Registers one raw-audio track with this rate and channel count for the file's path, so the
     * extractor yields pcm as the sample data.
     */
    private File pcmSource(String name, byte[] pcm, int rate, int channels) throws Exception {
        File file = folder.newFile(name);
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, rate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, pcm);
        return file;
    }

    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Arguments go in key, value order; an odd count throws ArrayIndexOutOfBoundsException
            // here.
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void progressGoesOnTheStreamWhileItIsListenedTo() {
        RequestRecord plugin = new RequestRecord(Robolectric.buildActivity(Activity.class).get());
        List<Object> sent = new ArrayList<>();
        plugin.progressSink = new t6.i_2() {
            @Override
            public void success(Object event) {
                sent.add(event);
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void endOfStream() {
            }
        };
        plugin.updateProgress("job", 0.25);
        shadowOf(Looper.getMainLooper()).idle();
        // With no sink the update is dropped, not queued, so only the 0.25 event arrives.
        plugin.progressSink = null;
        plugin.updateProgress("job", 0.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals(0.25, ((Map<?, ?>) sent.get(0)).get("progress"));
        assertEquals("job", ((Map<?, ?>) sent.get(0)).get("id"));
    }

    @Test
    public void audioTrackCheckAnswersWhetherTheFileHasAudio() throws Exception {
        // Four bytes of mono PCM are enough to count as an audio track.
        File withAudio = pcmSource("a.wav", new byte[4], 8000, 1);
        File silent = folder.newFile("v.mp4");
        MediaFormat video = new MediaFormat();
        video.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(silent.getAbsolutePath()), video, new byte[0]);
        assertEquals(Arrays.asList(true), call("hasAudioTrack", args("path", withAudio.getAbsolutePath())));
        assertEquals(Arrays.asList(false), call("hasAudioTrack", args("path", silent.getAbsolutePath())));
    }

    @Test
    public void wavExtractionAnswersAWavOfTheTrackWithProgress() throws Exception {
        byte[] pcm = new byte[800];
        for (int i = 0; i < pcm.length; i++) {
            // A byte ramp makes any shift or reordering of the copied PCM fail the comparison.
            pcm[i] = (byte) i;
        }
        File source = pcmSource("s.wav", pcm, 8000, 2);
        List<?> reply = call("extractAudio", args("id", "w1", "inputPath", source.getAbsolutePath(), "format", "wav"));
        byte[] wav = (byte[]) reply.get(0);
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // Walks the 44-byte header: the RIFF size is the file length minus 8, channels at offset
        // 22, sample rate at 24, data size at 40, then the PCM from byte 44.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(8000, header.getInt(24));
        assertEquals(2, header.getShort(22));
        assertEquals(pcm.length, header.getInt(40));
        assertArrayEquals(pcm, Arrays.copyOfRange(wav, 44, wav.length));
        // Progress messages arrive wrapped in a one-element list.
        assertTrue(events.contains(Arrays.asList(Map.of("id", "w1", "progress", 1.0))));
    }

    @Test
    public void wavExtractionWithoutAudioIsNoAudioAndWritesToTheGivenPath() throws Exception {
        File silent = folder.newFile("v.mp4");
        MediaFormat video = new MediaFormat();
        video.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(silent.getAbsolutePath()), video, new byte[0]);
        List<?> reply = call("extractAudio", args("id", "w2", "inputPath", silent.getAbsolutePath(), "format", "wav"));
        // A file with no audio track is answered with the NO_AUDIO error code at the head of the
        // envelope.
        assertEquals("NO_AUDIO", reply.get(0));

        File source = pcmSource("t.wav", new byte[40], 8000, 1);
        File out = new File(folder.getRoot(), "out.wav");
        reply = call("extractAudio", args("id", "w3", "inputPath", source.getAbsolutePath(), "format", "wav",
                "outputPath", out.getAbsolutePath()));
        // With outputPath given, the WAV is written there and the reply carries null.
        assertEquals(Arrays.asList((Object) null), reply);
        // 84 bytes: the 44-byte header plus 40 bytes of PCM.
        assertEquals(84, Files.size(out.toPath()));
    }

    @Test
    public void metadataAnswersTheFilesMap() throws Exception {
        File video = folder.newFile("m.mp4");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), 18, "640");
        // The stored value is the string 640, but the reply is expected to give width as the
        // integer 640.
        Map<?, ?> metadata = (Map<?, ?>) call("getMetadata", args("path", video.getAbsolutePath())).get(0);
        assertEquals(640, metadata.get("width"));
    }

    @Test
    public void thumbnailsComeInRequestOrderWithProgress() throws Exception {
        File video = folder.newFile("t.mp4");
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        android.graphics.Bitmap first = android.graphics.Bitmap.createBitmap(64, 32, android.graphics.Bitmap.Config.ARGB_8888);
        first.eraseColor(android.graphics.Color.RED);
        android.graphics.Bitmap second = android.graphics.Bitmap.createBitmap(64, 32, android.graphics.Bitmap.Config.ARGB_8888);
        second.eraseColor(android.graphics.Color.BLUE);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 1_000_000L, first);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 0L, second);
        // Frames are stored with red at 1 s and blue at 0 s and requested in that order, so the
        // reply must follow the request order, not time order.
        List<?> reply = call("getThumbnails", args("id", "t1", "path", video.getAbsolutePath(), "width", 32, "height", 16,
                "outputFormat", "png", "timestamps", Arrays.asList(1_000_000L, 0L)));
        List<Integer> colors = new ArrayList<>();
        for (Object png : (List<?>) reply.get(0)) {
            // Each entry is PNG bytes, decoded and sampled at the centre, 16 by 8, of the
            // requested 32 by 16 image.
            colors.add(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream((byte[]) png)).getRGB(16, 8));
        }
        assertEquals(List.of(android.graphics.Color.RED, android.graphics.Color.BLUE), colors);
        assertTrue(events.contains(Arrays.asList(Map.of("id", "t1", "progress", 1.0))));
    }

    @Test
    public void unknownMethodIsNotImplemented() throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>("unset");
        messenger.sendFromDart(RequestRecord.CHANNEL, new q_2("noSuchMethod", args()), reply::set);
        // Read straight after sending: an unknown method must be answered at once with null, or
        // the unset marker stays and the assertion fails.
        assertEquals(null, reply.get());
    }
}

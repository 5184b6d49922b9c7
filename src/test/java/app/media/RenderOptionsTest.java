package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import dartexec.DartMessenger;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import launcher.DeviceExtractor;
import launcher.DeviceRetriever;
import launcher.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import t6.q_2;

/** renderVideo's options through the plugin's channel: reverse, transition blends, the video encoder, custom track volume. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceExtractor.class, DeviceRetriever.class})
public class RenderOptionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DartMessenger messenger;
    private File cache;

    @Before
    public void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cache = activity.getCacheDir();
        messenger = new DartMessenger();
        RequestRecord.register(messenger, activity);
    }

    private AtomicReference<Object> send(Map<String, Object> args) {
        AtomicReference<Object> reply = new AtomicReference<>();
        messenger.sendFromDart(RequestRecord.CHANNEL, new q_2("renderVideo", args), reply::set);
        return reply;
    }

    private List<?> render(Map<String, Object> args) throws Exception {
        AtomicReference<Object> reply = send(args);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (List<?>) reply.get();
    }

    private String clip(String name, String kind) throws Exception {
        return TestMedia.write(new File(folder.getRoot(), name).getPath(), kind, 1000).getPath();
    }

    @Test
    public void aReversedClipPlaysItsFramesLastFirst() throws Exception {
        File out = new File(folder.getRoot(), "r.mp4");
        render(Map.of("id", "r1", "outputPath", out.getPath(), "clips", List.of(Map.of("inputPath", clip("a.mp4", "video"), "reverseVideo", true))));
        Bitmap first = BitmapFactory.decodeFile(out.getPath());
        assertTrue("the clip's end (red) comes first", Color.red(first.getPixel(0, 0)) > 200);
        assertEquals(30, new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").split("\u00ff\u00d8\u00ff", -1).length - 1);
    }

    @Test
    public void aTransitionsBlendFollowsItsTypeDirectionAndCurve() throws Exception {
        String a = clip("a.mp4", "video");
        Map<String, Object> b = Map.of("inputPath", clip("b.mp4", "video"));
        render(Map.of("id", "t1", "clips", List.of(Map.of("inputPath", a, "transition", Map.of("type", "dissolve", "durationUs", 400000)), b)));
        render(Map.of("id", "t2", "clips", List.of(Map.of("inputPath", a, "transition",
                Map.of("type", "slide", "durationUs", 400000, "direction", "left", "curve", "easeIn")), b)));
        List<String> log = new ArrayList<>();
        ShadowLog.getLogsForTag("ProVideoEditor-Renderer").forEach(item -> log.add(item.msg));
        assertTrue(log.toString(), log.contains("Transition incoming dissolve from null, null, 400ms: [0.0, 0.0, 0.0, 0.0, 0.0], "
                + "[0.5, 0.0, 0.0, 0.0, 0.0], [1.0, 0.0, 0.0, 0.0, 0.0]"));
        assertTrue(log.toString(), log.contains("Transition incoming slide from left, easeIn, 400ms: [1.0, -1.0, 0.0, -1.0, 0.0], "
                + "[1.0, -0.875, 0.0, -0.875, 0.0], [1.0, 0.0, 0.0, 0.0, 0.0]"));
    }

    @Test
    public void theEncoderGetsTheCappedBitrateAndTheNextAttemptAfterARefusal() throws Exception {
        List<MediaFormat> tried = new ArrayList<>();
        AtomicReference<RuntimeException> refusal = new AtomicReference<>();
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                tried.add(format);
                if (refusal.get() != null) {
                    throw refusal.get();
                }
                if (format.containsKey(MediaFormat.KEY_OPERATING_RATE)) {
                    throw new IllegalArgumentException("unsupported configuration");
                }
            }
        }));
        Map<String, Object> request = Map.of("id", "e1", "clips", List.of(Map.of("inputPath", clip("a.mp4", "video"))), "bitrate", 500000);
        assertEquals(1, render(request).size());
        assertEquals(2, tried.size());
        assertFalse(tried.get(1).containsKey(MediaFormat.KEY_OPERATING_RATE));
        assertEquals(500000, tried.get(1).getInteger(MediaFormat.KEY_BIT_RATE));
        refusal.set(new IllegalArgumentException("unsupported configuration"));
        assertEquals("ENCODER_NOT_SUPPORTED", render(request).get(0));
        tried.clear();
        refusal.set(ReflectionHelpers.callConstructor(MediaCodec.CodecException.class, ClassParameter.from(int.class, 1100),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "insufficient resource")));
        assertEquals("CODEC_RESOURCE_EXHAUSTED", render(request).get(0));
        assertEquals("a transient error ends the walk", 1, tried.size());
    }

    @Test
    public void aCustomTrackIsPreRenderedAtItsVolume() throws Exception {
        AtomicReference<Object> reply = send(Map.of("id", "v1", "clips", List.of(Map.of("inputPath", clip("a.mp4", "video"))),
                "audioTracks", List.of(Map.of("path", clip("t.mp4", "audio"), "volume", 0.5))));
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        File wav = cache.listFiles((dir, name) -> name.startsWith("prerender_audio_"))[0];
        short[] samples = new short[TestMedia.RATE];
        ByteBuffer.wrap(Files.readAllBytes(wav.toPath()), 44, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        short[] expected = new short[samples.length];
        ByteBuffer.wrap(TestMedia.tone(samples.length)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(expected);
        for (int i = 0; i < expected.length; i++) {
            expected[i] = (short) (int) (expected[i] * 0.5f);
        }
        assertArrayEquals(expected, samples);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, ((List<?>) reply.get()).size());
    }
}

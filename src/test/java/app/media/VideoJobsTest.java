/*
 * Runs the media plugin's jobs end to end through a DartMessenger under Robolectric, with device
 * shadows for extraction, metadata, codecs, GL and bitmap decoding. Each test sends a method call
 * whose argument map is built from alternating name and value pairs. It then pumps the main looper
 * until the reply arrives, and checks the reply list, the progress events gathered from the
 * progress channel, the files written and what stays in the activity's cache directory. Jobs post
 * their answers and progress to the main thread, so every wait mixes looper idling with short
 * sleeps. The cancellation helpers also require that nothing is left scheduled afterwards.
 */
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
import java.util.Arrays;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import t6.q_2;

/**
 * Render (and its options: reverse, transition blends, the video encoder, custom track volume), stop-motion, split,
 * keyframes, AAC extraction and waveform through the plugin's channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceExtractor.class, DeviceRetriever.class, launcher.DeviceCodec.class, launcher.DeviceGl.class,
        launcher.DeviceGl.Texture.class, launcher.DeviceBitmapFactory.class})
public class VideoJobsTest {
    // Input clips and output files go into a fresh folder for each test, while the plugin's
    // temporary files are looked for in the cache directory.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DartMessenger messenger;
    private File cache;
    // Every progress event map in arrival order, shared by all jobs of one test; progress()
    // filters it by job id.
    private final List<Map<?, ?>> events = new ArrayList<>();

    // Only RequestRecord is registered; the Dart-side handler keeps the first element of each
    // progress message as an event, and "listen" opens the stream before any job is sent.
    @Before
    public void start() {
        // The plugin alone on a messenger: other plugins' periodic work (the webview sweep) would stay scheduled.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cache = activity.getCacheDir();
        messenger = new DartMessenger();
        RequestRecord.register(messenger, activity);
        messenger.setDartHandler(RequestRecord.PROGRESS_CHANNEL, (message, reply) -> events.add((Map<?, ?>) ((List<?>) message).get(0)));
        messenger.sendFromDart(RequestRecord.PROGRESS_CHANNEL, new q_2("listen", null), null);
    }

    // Arguments alternate key and value, so send("cancel", "id", "x3") gives {id: x3}; an odd
    // count fails at pairs[i + 1]. The returned reference stays null until the plugin answers.
    private AtomicReference<Object> send(String method, Object... pairs) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        AtomicReference<Object> reply = new AtomicReference<>();
        messenger.sendFromDart(RequestRecord.CHANNEL, new q_2(method, args), reply::set);
        return reply;
    }

    /** Waits for the reply, running the main looper meanwhile; then lets what the job posted run. */
    private List<?> await(AtomicReference<Object> reply) throws Exception {
        // At most 1000 rounds of idling and 10 ms sleeps, about ten seconds; if no reply came,
        // null is returned and the caller fails on it.
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Tasks the job posts after its answer, such as the last progress and cleanup, get to run
        // before the test checks files.
        settle();
        return (List<?>) reply.get();
    }

    private List<?> call(String method, Object... pairs) throws Exception {
        return await(send(method, pairs));
    }

    /** Sends the job and cancels it at once, before the main looper runs: its answer, once nothing of it is left scheduled. */
    private List<?> cancelled(String method, Object... pairs) throws Exception {
        // The job is only queued here; the cancel goes out as its own call, and pairs[1] is the
        // job id because every caller passes "id" first.
        AtomicReference<Object> reply = send(method, pairs);
        call("cancel", "id", pairs[1]);
        List<?> answer = await(reply);
        // Advancing one second of looper time lets any delayed task run; the next check then
        // requires an empty queue, so no polling stays scheduled after a cancel.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        return answer;
    }

    // A fixed 30 rounds of idling with 10 ms sleeps, about 300 ms, gives background threads time
    // to post their last work.
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // The progress values of one job in arrival order; events of other ids are skipped.
    private List<Double> progress(String id) {
        List<Double> values = new ArrayList<>();
        for (Map<?, ?> event : events) {
            if (id.equals(event.get("id"))) {
                values.add((Double) event.get("progress"));
            }
        }
        return values;
    }

    // TestMedia writes a synthetic file of the given kind and length; the kinds used here are
    // video, hevc, image, audio and silent.
    private String clip(String name, String kind, long durationMs) throws Exception {
        return TestMedia.write(new File(folder.getRoot(), name).getPath(), kind, durationMs).getPath();
    }

    private List<String> cacheFiles() {
        String[] names = cache.list();
        // An unlistable cache gives an empty list, so the noneMatch checks pass on it.
        return names == null ? List.of() : Arrays.asList(names);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void twoClipsWithATransitionRenderToTheOutputPathWithinTheirProgressShares() throws Exception {
        String a = clip("a.mp4", "video", 2000);
        String b = clip("b.mp4", "video", 1500);
        File out = new File(folder.getRoot(), "out.mp4");
        List<?> reply = call("renderVideo", "id", "r1", "outputPath", out.getPath(), "clips", List.of(
                map("inputPath", a, "transition", map("type", "dissolve", "durationUs", 500000)), map("inputPath", b)));
        // With an outputPath the reply holds null instead of the rendered bytes, and the file is
        // written instead.
        assertEquals(Arrays.asList((Object) null), reply);
        assertTrue(out.length() > 0);
        List<Double> shares = progress("r1");
        int firstFinal = 0;
        // Skips the leading shares at or below 0.4; at least one must come before the first larger
        // one, so the transition's pre-render reports inside that share before the main render.
        while (shares.get(firstFinal) <= 0.4) {
            firstFinal++;
        }
        assertTrue("transitions report first, within 0.4: " + shares, firstFinal > 0);
        // The last event is exactly 1.0, with no rounding allowed.
        assertEquals(1.0, shares.get(shares.size() - 1), 0.0);
        // Temporary transition and output files are gone once the render has answered.
        assertTrue(cacheFiles().stream().noneMatch(f -> f.startsWith("transition_") || f.startsWith("video_output_")));
    }

    @Test
    public void anEditedRenderAnswersItsBytesAndLeavesNoTemporaryFiles() throws Exception {
        String a = clip("a.mp4", "video", 2000);
        String b = clip("b.mp4", "video", 1000);
        String image = clip("o.png", "image", 0);
        // Combines trimming, volume, speed, reverse, a layered composition, an image overlay,
        // blur, a colour matrix, rotation, flip, frame rate, bitrate and a looping audio track;
        // with no outputPath the answer is the video's bytes.
        List<?> reply = call("renderVideo", "id", "r2", "clips", List.of(
                        map("inputPath", a, "startUs", 200000, "endUs", 1800000, "volume", 0.5, "playbackSpeed", 1.5),
                        map("inputPath", b, "reverseVideo", true)),
                "composition", map("layers", List.of(map("clips", List.of(map("inputPath", b)), "opacity", 0.5)),
                        "canvasWidth", 640, "canvasHeight", 360),
                "overlays", List.of(map("framePaths", List.of(image), "width", 0.3, "height", 0.3, "endUs", 1000000)),
                "blur", 2.0, "colorFilters", List.of(map("matrix", List.of(0.5, 0, 0, 0, 0, 0, 0.5, 0, 0, 0, 0, 0, 0.5, 0, 0, 0, 0, 0, 1, 0))),
                "rotateTurns", 1, "flipX", true, "videoSpeed", 1.25, "frameRate", 24, "bitrate", 500000,
                "audioTracks", List.of(map("path", a, "volume", 0.8, "loop", true)));
        assertTrue(((byte[]) reply.get(0)).length > 0);
        // Reversed clips, pre-rendered audio and the output file are all removed after the bytes
        // are answered.
        assertTrue(cacheFiles().toString(), cacheFiles().stream().noneMatch(f -> f.startsWith("reversed_")
                || f.startsWith("prerender_audio_") || f.startsWith("video_output_")));
    }

    @Test
    public void aCancelledRenderIsCanceledAndItsPreTranscodedFilesGo() throws Exception {
        String a = clip("a.mp4", "video", 2000);
        String hevc = clip("h.mp4", "hevc", 1000);
        // The hevc clip needs pre-transcoding and the wipe needs a transition clip, so a cancel
        // leaves both kinds of temporary files to remove.
        List<?> reply = cancelled("renderVideo", "id", "r3", "clips", List.of(
                map("inputPath", a, "transition", map("type", "wipe", "durationUs", 300000)), map("inputPath", hevc)));
        assertEquals("CANCELED", reply.get(0));
        // Cleanup can come after the CANCELED answer, so the cache is checked only after settling.
        settle();
        assertTrue(cacheFiles().toString(), cacheFiles().stream().noneMatch(f -> f.startsWith("transcoded_") || f.startsWith("transition_")));
    }

    @Test
    public void aFailedPreTranscodeIsARenderError() throws Exception {
        String a = clip("a.mp4", "video", 1000);
        String hevc = clip("gone.mp4", "hevc", 1000);
        // The file is written and then deleted, so the hevc clip's pre-transcode fails and the
        // whole render answers RENDER_ERROR with that cause first.
        new File(hevc).delete();
        List<?> reply = call("renderVideo", "id", "r4", "clips", List.of(map("inputPath", a), map("inputPath", hevc)));
        assertEquals("RENDER_ERROR", reply.get(0));
        assertTrue((String) reply.get(1), ((String) reply.get(1)).startsWith("Pre-transcode failed"));
    }

    @Test
    public void stopMotionOfThreeImagesAnswersItsBytesAndACancelIsCanceled() throws Exception {
        List<Object> frames = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            frames.add(map("path", clip("f" + i + ".png", "image", 0), "durationMs", 200));
        }
        // Three 200 ms frames at 10 fps; the 0.2 progress value is checked among the reported
        // ones.
        List<?> reply = call("stopMotion", "id", "s1", "frames", frames, "frameRate", 10, "width", 64, "height", 48);
        assertTrue(((byte[]) reply.get(0)).length > 0);
        assertTrue(progress("s1").containsAll(List.of(0.2, 1.0)));
        assertTrue(cacheFiles().stream().noneMatch(f -> f.startsWith("stopmotion_")));
        // The same frames run again as a second job that is cancelled before the main looper runs.
        assertEquals("CANCELED", cancelled("stopMotion", "id", "s2", "frames", frames).get(0));
    }

    @Test
    public void aStillKeepsItsAspectRatioForThePresentationToFitAndAMissingFrameIsARenderError() throws Exception {
        String still = clip("f.png", "image", 0);
        File out = new File(folder.getRoot(), "sm.mp4");
        // Only one frame, with no durationMs, is sent into a 100 by 200 box using fitMode
        // "contain".
        call("stopMotion", "id", "s3", "frames", List.of(map("path", still)), "width", 100, "height", 200, "fitMode", "contain",
                "outputPath", out.getPath());
        java.awt.image.BufferedImage frame = javax.imageio.ImageIO.read(out);
        // The output is read back as an image and must be 267 by 200, so the requested height is
        // kept and the width follows the still.
        assertEquals(List.of(267, 200), List.of(frame.getWidth(), frame.getHeight()));
        List<?> reply = call("stopMotion", "id", "s4", "frames", List.of(map("path", still), map("path", still + ".gone")));
        // The second frame's path does not exist; frames are counted from zero, so the error names
        // frame 1.
        assertEquals(List.of("RENDER_ERROR", "Failed to decode frame 1"), reply.subList(0, 2));
    }

    @Test
    public void aSplitGivesTwoFilesUnlessThePositionIsPastTheEnd() throws Exception {
        String a = clip("a.mp4", "video", 2000);
        File first = new File(folder.getRoot(), "1.mp4");
        File second = new File(folder.getRoot(), "2.mp4");
        // The label argument serves as the path of the second part; the reply lists both paths in
        // order.
        List<?> reply = call("splitVideo", "id", "p1", "inputPath", a, "splitUs", 800000, "outputPath", first.getPath(),
                "label", second.getPath());
        assertEquals(List.of(first.getPath(), second.getPath()), reply.get(0));
        // The two parts together have exactly as many bytes as the input.
        assertEquals(new File(a).length(), first.length() + second.length());
        assertTrue(progress("p1").containsAll(List.of(0.5, 1.0)));
        // Splitting a 2000 ms clip at 2000000 µs, its very end, is a SPLIT_ERROR.
        assertEquals("SPLIT_ERROR", call("splitVideo", "id", "p2", "inputPath", a, "splitUs", 2000000).get(0));
        assertEquals("CANCELED", cancelled("splitVideo", "id", "p3", "inputPath", a, "splitUs", 1000000).get(0));
    }

    @Test
    public void keyframesAreEvenlySpacedAmongTheSyncFrames() throws Exception {
        String a = clip("k.mp4", "video", 3000);
        for (int k = 0; k < 6; k++) {
            Bitmap frame = Bitmap.createBitmap(40 * (k + 1), 30, Bitmap.Config.ARGB_8888);
            // Frames sit at every 15th frame of a 30 fps clip: 1_000_000 / 30 is 33333 µs, so k =
            // 1 lands at 499995 µs. Their widths are 40, 80, up to 240.
            ShadowMediaMetadataRetriever.addFrame(a, k * 15 * (1_000_000L / 30), frame);
        }
        List<?> images = (List<?>) call("getKeyFrames", "id", "k1", "path", a, "width", 400, "height", 30,
                "outputFormat", "png", "maxKeyframes", 4).get(0);
        List<Integer> widths = new ArrayList<>();
        for (Object png : images) {
            // A PNG's width is the 4-byte big-endian value at offset 16: 8 bytes of signature,
            // then the IHDR chunk's length and type.
            widths.add(ByteBuffer.wrap((byte[]) png, 16, 4).getInt());
        }
        // With maxKeyframes 4, the frames k = 0, 1, 3 and 4 are picked, and each keeps its own
        // width rather than the requested 400.
        assertEquals(List.of(40, 80, 160, 200), widths);
    }

    @Test
    public void eachThumbnailShowsTheDecodedFrameOfItsTimestamp() throws Exception {
        String a = clip("t.mp4", "video", 2000);
        // Timestamps are out of order on purpose; the images come back in request order.
        List<?> images = (List<?>) call("getThumbnails", "id", "t2", "path", a, "width", 80, "height", 60,
                "outputFormat", "png", "timestamps", List.of(1499985, 0, 999990)).get(0);
        List<Integer> reds = new ArrayList<>();
        for (Object png : images) {
            // The centre pixel's ARGB value shifted right by 16 and masked with 0xFF gives its red
            // channel.
            reds.add(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream((byte[]) png)).getRGB(40, 30) >> 16 & 0xFF);
        }
        // Middle, start and near-end timestamps give 191, 0 and 127, in request order.
        assertEquals("red rises over the clip", List.of(191, 0, 127), reds);
    }

    @Test
    public void aCancelledThumbnailDecodeRunsNoFallback() throws Exception {
        String a = clip("t.mp4", "video", 2000);
        List<String> fallbacks = new ArrayList<>();
        // An override of extract records each fallback call and returns no frames.
        app.common.BitmapTools tools = new app.common.BitmapTools() {
            @Override
            public List<byte[]> extract(String path, String format, int quality, String boxFit, int width, int height,
                    ArrayList<Long> timestampsUs, callbacks.FrameCallbacks callbacks) {
                fallbacks.add(path);
                return List.of();
            }
        };
        app.thumbnail.ThumbnailDecodeChain chain = new app.thumbnail.ThumbnailDecodeChain(tools, a, null, 80, null, 80, 60,
                new ArrayList<>(List.of(0L, 1_000_000L)), progress -> { });
        // UNDISPATCHED starts the chain on this thread until its first suspension, so the cancel
        // comes while it is in progress.
        kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> chain.run((kotlin.coroutines.Continuation) continuation));
        job.cancel(null);
        // Waits up to about five seconds for the cancelled job to complete before checking that no
        // fallback ran.
        for (int i = 0; i < 1000 && !job.isCompleted(); i++) {
            Thread.sleep(5);
        }
        assertEquals(List.of(), fallbacks);
    }

    @Test
    public void overlayFramesAndLayerGapsLastTheirMilliseconds() {
        Bitmap first = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        app.media.composition.AnimatedOverlaySource overlay = new app.media.composition.AnimatedOverlaySource(
                List.of(first, second), List.of(100L, 200L), 0f, 0f, 10, 10, 100, 100, -1, -1, true, List.of());
        // Times are in µs and the cycle is 100 + 200 = 300 ms: 50 ms shows the first bitmap and
        // 150 ms the second. At 350 ms the cycle starts again at 50 ms, which shows the first
        // bitmap.
        assertEquals(List.of(first, second, first), List.of(overlay.getBitmap(50_000), overlay.getBitmap(150_000),
                overlay.getBitmap(350_000)));
        app.media.composition.VideoSourceFactory gaps = new app.media.composition.VideoSourceFactory(
                org.robolectric.RuntimeEnvironment.getApplication(), new config.RenderConfig(), new res.ResourceStore(),
                new diagnostics.Logger());
        // A 500 ms transparent gap becomes an image item lasting 500 ms.
        assertEquals(500, gaps.createTransparentGapClip(500, 320, 240).mediaItem.imageDurationMs);
    }

    @Test
    public void aacExtractionAnswersBytesOrNullWithAPathAndACancelMidwayIsCanceled() throws Exception {
        String a = clip("a.mp4", "video", 1000);
        // Without an outputPath the answer is the extracted bytes, which here equal the whole
        // input file.
        assertArrayEquals(Files.readAllBytes(new File(a).toPath()), (byte[]) call("extractAudio", "id", "x1", "inputPath", a).get(0));
        // Progress runs 0.0, 0.5, 1.0, and then 1.0 once more.
        assertEquals(List.of(0.0, 0.5, 1.0, 1.0), progress("x1"));
        File out = new File(folder.getRoot(), "a.m4a");
        assertEquals(Arrays.asList((Object) null), call("extractAudio", "id", "x2", "inputPath", a, "outputPath", out.getPath()));
        assertTrue(out.length() > 0);
        AtomicReference<Object> reply = send("extractAudio", "id", "x3", "inputPath", a);
        // Waits until the job has posted something to the main looper, then runs just that task,
        // so the cancel arrives midway.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).runOneTask();
        call("cancel", "id", "x3");
        assertEquals("CANCELED", await(reply).get(0));
        // No extracted-audio temporary file is left after the cancel.
        assertTrue(cacheFiles().stream().noneMatch(f -> f.startsWith("audio_")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("progress polling stopped", java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void waveformPeaksFollowTheToneAndNoAudioOrACancelEndIt() throws Exception {
        String a = clip("a.mp4", "video", 2000);
        // Two seconds at 4 samples per second give 8 peaks.
        Map<?, ?> waveform = (Map<?, ?>) call("getWaveform", "id", "v1", "path", a, "samplesPerSecond", 4).get(0);
        List<?> peaks = (List<?>) waveform.get("peaks");
        assertEquals(8, peaks.size());
        for (int i = 1; i < peaks.size(); i++) {
            // Each peak must be strictly higher than the one before, following the rising tone.
            assertTrue(peaks.toString(), (Double) peaks.get(i) > (Double) peaks.get(i - 1));
        }
        assertEquals(2_000_000L, waveform.get("durationUs"));
        // A clip with no audio track answers NO_AUDIO instead of a waveform.
        assertEquals("NO_AUDIO", call("getWaveform", "id", "v2", "path", clip("s.mp4", "silent", 1000)).get(0));
        assertEquals("CANCELED", cancelled("getWaveform", "id", "v3", "path", a).get(0));
    }

    @Test
    public void aReversedClipPlaysItsFramesLastFirst() throws Exception {
        File out = new File(folder.getRoot(), "r.mp4");
        call("renderVideo", "id", "r1", "outputPath", out.getPath(), "clips", List.of(Map.of("inputPath", clip("a.mp4", "video", 1000), "reverseVideo", true)));
        Bitmap first = BitmapFactory.decodeFile(out.getPath());
        // The first decoded frame is red, which is the clip's end, so the order is reversed.
        assertTrue("the clip's end (red) comes first", Color.red(first.getPixel(0, 0)) > 200);
        // ISO-8859-1 maps each byte to one char, so every JPEG start-of-image sequence is one
        // split point. A limit of -1 keeps trailing empty parts, so parts minus one counts 30
        // frames.
        assertEquals(30, new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").split("\u00ff\u00d8\u00ff", -1).length - 1);
    }

    @Test
    public void aTransitionsBlendFollowsItsTypeDirectionAndCurve() throws Exception {
        String a = clip("a.mp4", "video", 1000);
        Map<String, Object> b = Map.of("inputPath", clip("b.mp4", "video", 1000));
        call("renderVideo", "id", "t1", "clips", List.of(Map.of("inputPath", a, "transition", Map.of("type", "dissolve", "durationUs", 400000)), b));
        call("renderVideo", "id", "t2", "clips", List.of(Map.of("inputPath", a, "transition",
                Map.of("type", "slide", "durationUs", 400000, "direction", "left", "curve", "easeIn")), b));
        List<String> log = new ArrayList<>();
        // Each transition logs its type, direction, curve and length, along with the blend values
        // at its start, middle and end.
        ShadowLog.getLogsForTag("ProVideoEditor-Renderer").forEach(item -> log.add(item.msg));
        assertTrue(log.toString(), log.contains("Transition incoming dissolve from null, null, 400ms: [0.0, 0.0, 0.0, 0.0, 0.0], "
                + "[0.5, 0.0, 0.0, 0.0, 0.0], [1.0, 0.0, 0.0, 0.0, 0.0]"));
        // At the midpoint the slide has moved only 0.125 of the way from -1.0 toward 0.0, while
        // the dissolve's first value is already 0.5 there.
        assertTrue(log.toString(), log.contains("Transition incoming slide from left, easeIn, 400ms: [1.0, -1.0, 0.0, -1.0, 0.0], "
                + "[1.0, -0.875, 0.0, -0.875, 0.0], [1.0, 0.0, 0.0, 0.0, 0.0]"));
    }

    @Test
    public void theEncoderGetsTheCappedBitrateAndTheNextAttemptAfterARefusal() throws Exception {
        List<MediaFormat> tried = new ArrayList<>();
        AtomicReference<RuntimeException> refusal = new AtomicReference<>();
        // The shadow encoder records every format it is configured with. A set refusal makes it
        // throw on every attempt; otherwise it rejects only formats that carry an operating rate.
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
        Object[] request = {"id", "e1", "clips", List.of(Map.of("inputPath", clip("a.mp4", "video", 1000))), "bitrate", 500000};
        // A one-element reply is the rendered bytes: the first attempt is refused for its
        // operating rate, and the second, without it, succeeds.
        assertEquals(1, call("renderVideo", request).size());
        assertEquals(2, tried.size());
        assertFalse(tried.get(1).containsKey(MediaFormat.KEY_OPERATING_RATE));
        // The second attempt keeps the requested 500000 bitrate.
        assertEquals(500000, tried.get(1).getInteger(MediaFormat.KEY_BIT_RATE));
        refusal.set(new IllegalArgumentException("unsupported configuration"));
        // Once every configuration is refused, the render ends with ENCODER_NOT_SUPPORTED.
        assertEquals("ENCODER_NOT_SUPPORTED", call("renderVideo", request).get(0));
        tried.clear();
        // A CodecException with the message "insufficient resource" is thrown on the first
        // attempt.
        refusal.set(ReflectionHelpers.callConstructor(MediaCodec.CodecException.class, ClassParameter.from(int.class, 1100),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "insufficient resource")));
        assertEquals("CODEC_RESOURCE_EXHAUSTED", call("renderVideo", request).get(0));
        // After that error only one configuration was tried, so no further attempt follows.
        assertEquals("a transient error ends the walk", 1, tried.size());
    }

    @Test
    public void aCustomTrackIsPreRenderedAtItsVolume() throws Exception {
        AtomicReference<Object> reply = send("renderVideo", "id", "v1", "clips", List.of(Map.of("inputPath", clip("a.mp4", "video", 1000))),
                "audioTracks", List.of(Map.of("path", clip("t.mp4", "audio", 1000), "volume", 0.5)));
        // Waits until the job has posted to the main looper, so the pre-rendered WAV exists. It
        // must be read before the render ends, because finished renders delete prerender_audio_
        // files.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        File wav = cache.listFiles((dir, name) -> name.startsWith("prerender_audio_"))[0];
        short[] samples = new short[TestMedia.RATE];
        // Samples are read after the 44-byte canonical WAV header as little-endian 16-bit values.
        ByteBuffer.wrap(Files.readAllBytes(wav.toPath()), 44, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        short[] expected = new short[samples.length];
        ByteBuffer.wrap(TestMedia.tone(samples.length)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(expected);
        for (int i = 0; i < expected.length; i++) {
            // The expected samples are the tone scaled by 0.5f and cut toward zero by the int
            // cast.
            expected[i] = (short) (int) (expected[i] * 0.5f);
        }
        assertArrayEquals(expected, samples);
        // The render still finishes with a one-element reply after its track was inspected.
        assertEquals(1, await(reply).size());
    }
}

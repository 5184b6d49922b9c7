/*
 * Exercises the brarovia/live channel through the activity engine's Dart messenger, and calls
 * BeautyFrameProcessor's singleton directly with fake OES frames. The processor keeps static
 * state: settings, attached tracks, handler and the set of framebuffers in use. That state is
 * reset before each test so none leaks between them. Frames pass through untouched under neutral
 * settings or when four framebuffers are held. Otherwise they are drawn into a pooled framebuffer
 * that returns to the pool when the frame is released.
 */
package app.camera.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.WindowManager;
import com.brarovia.brarovia.MainActivity;
import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.LocalTrack;
import com.cloudwebrtc.webrtc.video.LocalVideoTrack;
import dartexec.DartMessenger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.AudioTrack;
import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.TextureBufferImpl;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;
import t6.q_2;

/** The live channel (brarovia/live) and the beauty processing of a local video track's frames. */
@RunWith(RobolectricTestRunner.class)
public class LiveBeautyTest {
    /**
     * These settings equal what apply builds from filter contrast 1.2 and beauty brighten 40, as
     * the apply test checks.
     */
    private static final CameraEffects GRADED = new CameraEffects(new ColorGrade(0f, 1.2f, 1f, 0f, 0f, 0f),
            new BeautySettings(0, 40, 0, 0));

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;

    @Before
    public void neutralAndNothingHeld() {
        // Because all of these fields are static, each test starts neutral, with no tracks, no
        // handler and an empty pool.
        BeautyFrameProcessor.settings = CameraEffects.DEFAULT;
        BeautyFrameProcessor.attachedTracks.clear();
        BeautyFrameProcessor.handler = null;
        // The in-use set is cleared while holding its own monitor.
        synchronized (BeautyFrameProcessor.inUse) {
            BeautyFrameProcessor.inUse.clear();
        }
    }

    /**
     * Expects exactly one reply before sendFromDart returns, so the handler must answer
     * synchronously. The result is the first element of the reply list.
     */
    private Object live(String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        messenger.sendFromDart("brarovia/live", new q_2(method, arguments), replies::add);
        assertEquals(1, replies.size());
        return ((List<?>) replies.get(0)).get(0);
    }

    /**
     * A 640x480 OES texture with id 5, rotation 90 and timestamp 1234 ns; the processed frame must
     * keep the size, rotation and timestamp.
     */
    private static VideoFrame oesFrame() {
        return new VideoFrame(new TextureBufferImpl(640, 480, VideoFrame.TextureBuffer.Type.OES, 5, new Matrix(), null,
                null, null), 90, 1234L);
    }

    @Test
    public void attachAddsTheProcessorOnceToALocalVideoTrackAndDetachRemovesIt() {
        Map<String, LocalTrack> tracks = FlutterWebRTCPlugin.sharedSingleton.localTracks;
        LocalVideoTrack camera = new LocalVideoTrack(new VideoTrack("cam"));
        tracks.put("cam", camera);
        tracks.put("mic", new LocalTrack(new AudioTrack("mic")));

        assertEquals(true, live("attach", Map.of("trackId", "cam")));
        // A second attach of the same track still answers true.
        assertEquals(true, live("attach", Map.of("trackId", "cam")));
        // Attach answers false for an audio track, an unknown id and a missing trackId.
        assertEquals(false, live("attach", Map.of("trackId", "mic")));
        assertEquals(false, live("attach", Map.of("trackId", "other")));
        assertEquals(false, live("attach", Collections.emptyMap()));
        // Neutral settings would pass the frame through, so graded settings are needed to see that
        // the processor is attached.
        BeautyFrameProcessor.settings = GRADED;
        VideoFrame frame = oesFrame();
        assertNotSame(frame, camera.onFrameCaptured(frame));

        assertEquals(null, live("detach", Map.of("trackId", "cam")));
        // Attached twice but added once: after one removal the track's frames pass untouched.
        assertSame(frame, camera.onFrameCaptured(frame));
    }

    @Test
    public void applySetsTheSettingsFromBothMapsAndCapabilitiesAreBothFalse() {
        assertEquals(null, live("apply", Map.of("filter", Map.of("contrast", 1.2), "beauty", Map.of("brighten", 40))));
        assertEquals(GRADED, BeautyFrameProcessor.settings);
        // Non-map arguments reset the settings to DEFAULT rather than leaving GRADED in place.
        live("apply", List.of("not a map"));
        assertEquals(CameraEffects.DEFAULT, BeautyFrameProcessor.settings);
        assertEquals(Map.of("backgroundBlur", false, "faceBeauty", false), live("capabilities", null));
    }

    @Test
    public void keepAwakeAddsAndClearsTheKeepScreenOnFlag() {
        assertEquals(null, live("keepAwake", Map.of("awake", true)));
        // The window flag change is posted to the main looper, so it only shows after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        live("keepAwake", Map.of("awake", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void aGradedFrameIsDrawnIntoAPooledFramebufferThatItsReleaseGivesBack() {
        BeautyFrameProcessor.settings = GRADED;
        VideoFrame frame = oesFrame();
        VideoFrame out = BeautyFrameProcessor.instance.onFrame(frame);

        VideoFrame.TextureBuffer buffer = (VideoFrame.TextureBuffer) out.getBuffer();
        assertEquals(VideoFrame.TextureBuffer.Type.RGB, buffer.getType());
        assertEquals(640, buffer.getWidth());
        assertEquals(90, out.getRotation());
        assertEquals(1234L, out.getTimestampNs());
        // While the output frame is alive, exactly one pooled framebuffer is held, and its texture
        // is the one the output frame carries.
        assertEquals(1, BeautyFrameProcessor.inUse.size());
        GlTextureFrameBuffer held = (GlTextureFrameBuffer) BeautyFrameProcessor.inUse.iterator().next();
        assertEquals(held.getTextureId(), buffer.getTextureId());

        ((TextureBufferImpl) buffer).release();
        // Releasing the buffer returns its framebuffer to the pool through the main looper, so the
        // set empties only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BeautyFrameProcessor.inUse.isEmpty());
    }

    @Test
    public void framesPassThroughWhenSettingsAreNeutralOrFourFramesAreHeld() {
        VideoFrame frame = oesFrame();
        // With DEFAULT settings the same frame object comes back, not a copy.
        assertSame(frame, BeautyFrameProcessor.instance.onFrame(frame));

        BeautyFrameProcessor.settings = GRADED;
        List<VideoFrame> held = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            held.add(BeautyFrameProcessor.instance.onFrame(oesFrame()));
        }
        assertEquals(4, BeautyFrameProcessor.inUse.size());
        // With four framebuffers held, a fifth graded frame is returned unprocessed.
        assertSame(frame, BeautyFrameProcessor.instance.onFrame(frame));

        ((TextureBufferImpl) held.get(0).getBuffer()).release();
        // Freeing one framebuffer and idling makes room, so the next frame is processed again.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(frame, BeautyFrameProcessor.instance.onFrame(frame));
    }
}

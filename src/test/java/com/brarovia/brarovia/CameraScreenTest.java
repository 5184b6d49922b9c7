/*
 * Drives the camera screen end to end through the launcher Console: a brarovia/camera open call
 * starts the camera activity, and taps and seeks act on it. The tests check the use cases bound to
 * the shared provider and the GL renderer's setup, and how filter and beauty controls reach the
 * renderer's effects. They also check recording into a cache copy, flip and close teardown, a
 * denied camera, and how long a face rectangle is kept. The provider, the draw counter and
 * D5.a_2.faces are static and shared across tests, so closeCamera resets faces and unbinds after
 * each one.
 */
package com.brarovia.brarovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Looper;
import app.camera.render.BeautySettings;
import app.camera.render.CameraEffects;
import app.camera.render.ColorGrade;
import app.camera.render.GlRenderer;
import app.camera.render.ImageProcessor;
import app.camera.render.RenderTask;
import cameracore.ImageAnalysis;
import cameracore.Preview;
import cameraprovider.CameraProviderHolder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import launcher.Console;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowGLES20;

/** brarovia/camera open and the camera screen, through MainActivity as the start runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.CountingGles.class)
public class CameraScreenTest {
    /** Robolectric's GLES20, counting the frames drawn. */
    @Implements(GLES20.class)
    public static class CountingGles extends ShadowGLES20 {
        /**
         * A static counter shared by all tests, so checks compare it before and after an action
         * rather than against a fixed value.
         */
        static final AtomicInteger draws = new AtomicInteger();

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            // Counts the call and does no drawing.
            draws.incrementAndGet();
        }
    }

    /**
     * Two filters: warm sets warmth 0.3 and mono sets saturation 0. With front false, the first
     * test expects lens facing 1, while an empty {} gives 0.
     */
    private static final String FILTERS = "{\"filters\": [{\"id\": \"warm\", \"label\": \"Warm\", \"warmth\": 0.3},"
            + " {\"id\": \"mono\", \"label\": \"Mono\", \"saturation\": 0}], \"front\": false}";
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * The same provider instance serves every test, which is why closeCamera unbinds it.
     */
    private final CameraProviderHolder provider = CameraProviderHolder.INSTANCE;
    private Console console;

    @Before
    public void boot() throws Exception {
        // A fresh console and boot per test, so reply numbering restarts at #1.
        console = new Console(new PrintStream(output, true, "UTF-8"));
        console.boot();
    }

    @After
    public void closeCamera() {
        // Undoes faces left by the face test so later opens see none.
        D5.a_2.faces = Collections.emptyList();
        provider.unbindAll();
    }

    @Test
    public void aRecordedClipIsAnsweredAsACopyInTheCache() throws Exception {
        // Only the camera is granted: the screen asks, and the grant loads the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
        // The screen asks for the audio permission that was denied; the camera loads once the
        // camera grant is present.
        console.execute("call brarovia/camera open " + FILTERS);
        BraroviaCameraActivity camera = (BraroviaCameraActivity) console.foreground();
        GlRenderer renderer = camera.renderer;
        assertEquals(1, camera.cameraFacing);
        assertEquals(1, provider.lensFacing);
        // Bound order is expected as render effect, preview, video capture and then analysis; the
        // indexes depend on it.
        RenderTask effect = (RenderTask) provider.bound.get(0);
        assertSame(renderer, effect.processor);
        assertSame(camera.cameraView, ((Preview) provider.bound.get(1)).surfaceProvider);
        assertSame(camera.videoCapture, provider.bound.get(2));
        ImageAnalysis analysis = (ImageAnalysis) provider.bound.get(3);
        assertSame(camera.cameraExecutor, analysis.executor);
        assertTrue(analysis.analyzer instanceof ImageProcessor);
        // GL set-up: EGL and the program once, the camera's texture; the preview's output is registered.
        assertNotEquals(EGL14.EGL_NO_DISPLAY, renderer.eglHelper.display);
        assertNotEquals(0, renderer.filterRenderer.program);
        assertNotNull(renderer.surfaceTexture);
        assertEquals(1, renderer.surfaces.size());
        assertTrue(renderer.eglHelper.cache.containsKey(renderer.surfaces.values().iterator().next()));
        // The first filter is applied at open: warm's 0.3 lands in the fourth slot, with the
        // second and third at 1 by default.
        assertEquals(new ColorGrade(0f, 1f, 1f, 0.3f, 0f, 0f), renderer.effects.grade);

        console.execute("tap Mono");
        assertEquals(1, camera.selectedFilter);
        // Mono's saturation 0 replaces the third slot and warmth returns to 0, giving (0, 1, 0, 0,
        // 0, 0).
        assertEquals(new ColorGrade(0f, 1f, 0f, 0f, 0f, 0f), renderer.effects.grade);

        console.execute("tap Beauty");
        for (int i = 1; i <= 4; i++) {
            // Slider i is set to 10 * i, so the four sliders read 10, 20, 30 and 40.
            console.execute("seek " + i + " " + 10 * i);
        }
        assertEquals(new BeautySettings(10, 20, 30, 40), camera.beautyParams);
        assertEquals(camera.beautyParams, renderer.effects.beauty);
        console.execute("tap Done");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Snapshot taken before recording so the check below counts only new draws.
        int drawn = CountingGles.draws.get();
        console.execute("tap ●");
        // Opaque red text marks the button while recording.
        assertEquals(0xFFFF0000, camera.captureButton.getCurrentTextColor());
        assertEquals(T.F_2.RECORDING, ((T.G_2) camera.videoCapture.J()).i);
        assertTrue("frames are drawn into the preview", CountingGles.draws.get() > drawn);
        console.execute("tap ●");
        String reply = lines().get(lines().size() - 1);
        assertTrue(reply, reply.startsWith("#1 brarovia/camera open -> {\"path\": \""));
        // Strips the prefix through `: "` (3 characters) and the trailing `"}` (2 characters): for
        // `{"path": "/c/x.mp4"}` this leaves /c/x.mp4.
        File copy = new File(reply.substring(reply.indexOf(": \"") + 3, reply.length() - 2));
        assertEquals(camera.getCacheDir(), copy.getParentFile());
        assertTrue(copy.getName(), copy.getName().matches("acme_capture_\\d+\\.mp4"));
        assertTrue(copy.length() > 0);
    }

    @Test
    public void closeAnswersNoPathAndDestroyTearsDown() throws Exception {
        console.execute("call brarovia/camera open {}");
        BraroviaCameraActivity camera = (BraroviaCameraActivity) console.foreground();
        GlRenderer renderer = camera.renderer;
        // An empty {} is expected to open with lens facing 0.
        assertEquals(0, provider.lensFacing);
        // No filters: the first one is missing, so the effects are neutral.
        assertEquals(CameraEffects.DEFAULT, renderer.effects);
        N.p_2 frontOutput = (N.p_2) renderer.surfaces.keySet().iterator().next();

        // Flipping is expected to close the old output and register exactly one new one in its
        // place.
        console.execute("tap Flip");
        assertEquals(1, provider.lensFacing);
        assertTrue(frontOutput.closed);
        assertEquals(1, renderer.surfaces.size());
        assertFalse(renderer.surfaces.containsKey(frontOutput));
        N.p_2 backOutput = (N.p_2) renderer.surfaces.keySet().iterator().next();

        console.execute("tap ●");
        T.G_2 recorder = (T.G_2) camera.videoCapture.J();
        assertEquals(T.F_2.RECORDING, recorder.i);
        console.execute("tap Close");
        // Close finishes with result 0 and no data, and the pending call is answered with a null
        // path.
        assertTrue(lines().contains("finished com.brarovia.brarovia.BraroviaCameraActivity with 0 (empty data)"));
        assertEquals("#1 brarovia/camera open -> {\"path\": null}", lines().get(lines().size() - 1));
        // Waits up to 2 seconds for the render thread to end before checking teardown.
        renderer.thread.join(2000);
        assertFalse(renderer.thread.isAlive());
        assertTrue(backOutput.closed);
        assertFalse(backOutput.surface.isValid());
        assertEquals(T.F_2.IDLING, recorder.i);
        assertTrue(((D5.a_2) camera.faceDetector.value).X.get());
        assertTrue(camera.cameraExecutor.isShutdown());

        // An open while one is pending answers the earlier one first.
        console.execute("call brarovia/camera open {}");
        console.execute("call brarovia/camera open {}");
        // The first of the two opens is answered with a null path, as #2 because the earlier call
        // was #1.
        assertEquals("#2 brarovia/camera open -> {\"path\": null}", lines().get(lines().size() - 2));
        console.execute("tap Close");
        // Two taps close the screens left by the two opens.
        console.execute("tap Close");
    }

    @Test
    public void aDeniedCameraFinishesCancelled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        console.execute("call brarovia/camera open {}");
        assertTrue(lines().contains("finished com.brarovia.brarovia.BraroviaCameraActivity with 0 (empty data)"));
        assertEquals("#1 brarovia/camera open -> {\"path\": null}", lines().get(lines().size() - 1));
        // With the camera denied, nothing is bound to the provider.
        assertTrue(provider.bound.isEmpty());
    }

    @Test
    public void aFaceRectStaysUntil500msAfterTheLastFace() throws Exception {
        // Read as left, top, right, bottom on a 640x480 frame: 160/640 = 0.25, 120/480 = 0.25,
        // 320/640 = 0.5, 360/480 = 0.75. Mirroring gives left 1 - 0.5 = 0.5 and right 1 - 0.25 =
        // 0.75.
        console.execute("faces 160 120 320 360");
        console.execute("call brarovia/camera open {}");
        BraroviaCameraActivity camera = (BraroviaCameraActivity) console.foreground();
        GlRenderer renderer = camera.renderer;
        waitFor(() -> renderer.faceRect != null);
        // Normalised to the 640x480 frame and mirrored for the front camera.
        assertEquals(new RectF(0.5f, 0.25f, 0.75f, 0.75f), renderer.faceRect);
        assertEquals(renderer.faceRect, camera.faceRect);

        D5.a_2.faces = Collections.emptyList();
        // Once 250 ms have passed without a face, the rectangle is still expected to be shown.
        waitFor(() -> System.currentTimeMillis() - camera.lastFaceMillis >= 250);
        assertNotNull("frames without a face keep it", renderer.faceRect);
        // It clears only after more than 500 ms without a face, on both the renderer and the
        // activity.
        waitFor(() -> renderer.faceRect == null);
        assertTrue(System.currentTimeMillis() - camera.lastFaceMillis > 500);
        assertNull(camera.faceRect);
        console.execute("tap Close");
    }

    /**
     * Polls up to 100 rounds of 30 ms, about 3 seconds, idling the main looper each round, then
     * asserts so that a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Splits all output printed so far, so callers take the reply they need from the end.
     */
    private List<String> lines() throws Exception {
        return List.of(output.toString(StandardCharsets.UTF_8.name()).split("\n"));
    }
}

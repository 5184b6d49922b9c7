/*
 * Exercises CameraX hand-offs one at a time, using an executor that runs each task on the calling
 * thread so every callback has already happened when the call returns. The cases cover a
 * TaskRunnable delivering a captured image to its request's callback, and a PluginDelegate
 * reporting setup failures from a wrapped processor. They also cover a MultiTaskRunnable keeping a
 * recorder's encoder session across a repeated request, and a PluginDelegate ordering a camera's
 * supported sizes through a SizeSelector.
 */
package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.util.Size;
import app.dispatch.MultiTaskRunnable;
import app.pipeline.SurfaceResultListener;
import app.storage.PluginDelegate;
import app.video.RecorderSurfaceListener;
import app.video.VideoRecorderCore;
import camera.InputSurfaceRequest;
import capture.CaptureRequest;
import cameracore.SizeOutputConfig;
import effects.MediaSurfaceProcessor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import listeners.ErrorListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import processing.OutputSurface;
import resolution.AspectStrategy;
import resolution.SizeSelector;

/** CameraX hops of the merged dispatchers: a captured image, surface setup failures, the recorder's session, sizes. */
@RunWith(RobolectricTestRunner.class)
public class CameraHopsTest {
    /**
     * Runs each task inline, which is what lets every assertion follow its call directly with no
     * waiting.
     */
    private final Executor direct = Runnable::run;

    @Test
    public void aCapturedImageReachesTheRequestsCallback() {
        List<Object> delivered = new ArrayList<>();
        // Only the identity of the image is checked, so an empty lambda is enough.
        ImageProxy image = () -> { };
        CaptureRequest request = new CaptureRequest() {
            @Override public Executor getExecutor() { return direct; }

            @Override public Callback getCallback() {
                return new Callback() {
                    @Override public void onCaptureSuccess(ImageProxy captured) { delivered.add(captured); }
                    @Override public void onError(Object error) { }
                    @Override public void onPostviewBitmapAvailable(Bitmap bitmap) { }
                };
            }
        };
        // Running the task is expected to hand the image to onCaptureSuccess through the request's
        // executor.
        new TaskRunnable(9, request, image).run();
        // Equality with a one-element list also proves the image was delivered exactly once.
        assertEquals(List.of(image), delivered);
    }

    @Test
    public void surfaceSetupFailuresReachTheErrorListener() {
        List<Object> errors = new ArrayList<>();
        // Both surface callbacks throw, so each path into the delegate hits its failure handling.
        MediaSurfaceProcessor<SurfaceRequest, processing.SurfaceOutput> failing = new MediaSurfaceProcessor<>() {
            @Override public void onInputSurface(SurfaceRequest request) throws SurfaceSetupException { throw new SurfaceSetupException(); }
            @Override public void onOutputSurface(processing.SurfaceOutput output) throws SurfaceSetupException { throw new SurfaceSetupException(); }
        };
        ErrorListener listener = (code, cause) -> errors.add(code);
        // The delegate runs the processor on the direct executor and reports failures to the
        // listener given here.
        PluginDelegate processor = new PluginDelegate(failing, direct, listener, 0);
        processor.onInputSurface(new InputSurfaceRequest(new Size(640, 480), null));
        processor.onOutputSurface(new OutputSurface(null, 1, null));
        // Each of the two calls is expected to report SETUP_FAILED once, in call order.
        assertEquals(List.of(effects.ErrorCodes.SETUP_FAILED, effects.ErrorCodes.SETUP_FAILED), errors);
    }

    @Test
    public void aRequestTheSessionIsConfiguredForKeepsTheSession() {
        // Both executors run inline; the other collaborators are null because this path does not
        // reach them.
        VideoRecorderCore recorder = new VideoRecorderCore(direct, direct, null, null, null);
        RecorderSurfaceListener listener = new RecorderSurfaceListener(recorder);
        InputSurfaceRequest demand = new InputSurfaceRequest(new Size(640, 480), null);
        new MultiTaskRunnable(listener, demand, new SurfaceResultListener(), 18).run();
        // Keeps the session made by the first run so the second run can be compared against it by
        // identity.
        Object configured = recorder.encoderSession;
        new MultiTaskRunnable(listener, demand, new SurfaceResultListener(), 18).run();
        // The same object, not merely an equal one, means the second identical request reused the
        // configured session.
        assertSame(configured, recorder.encoderSession);
    }

    @Test
    public void aSelectorPreferringWideSizesListsThemFirst() {
        cameracore.CameraInfoSource camera = new cameracore.CameraInfoSource() {
            @Override public String cameraId() { return "0"; }
            @Override public int sensorRotation() { return 90; }
            // The format is ignored. The list mixes ratios: 1920x1080 and 1280x720 are 16:9 (about
            // 1.78), while 1440x1080 and 640x480 are 4:3 (about 1.33).
            @Override public List<Size> supportedSizes(int format) {
                return List.of(new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(640, 480));
            }
        };
        SizeOutputConfig config = new SizeOutputConfig(34, Map.of(SizeOutputConfig.SIZE_SELECTOR,
                new SizeSelector(new AspectStrategy(1), null)));
        List<Size> ordered = new PluginDelegate(camera, null, null, 0).getSupportedSizes(config);
        // The selector built with AspectStrategy(1) is expected to put the two 16:9 sizes first
        // and the 4:3 ones after, each group keeping the source's descending order.
        assertEquals(List.of(new Size(1920, 1080), new Size(1280, 720), new Size(1440, 1080), new Size(640, 480)), ordered);
    }
}

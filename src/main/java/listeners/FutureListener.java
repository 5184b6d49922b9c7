package listeners;

import android.util.Log;
import app.camera.render.GlRenderer;
import app.camera.render.ImageProcessor;
import app.camera.render.RenderTask;
import cameracore.CameraState;
import cameracore.ImageAnalysis;
import cameracore.Preview;
import cameraprovider.CameraProviderHolder;
import com.brarovia.brarovia.BraroviaCameraActivity;
import java.util.concurrent.Future;

/**
 * Kind 20, run on the main thread once the camera provider is loaded: binds the camera screen's
 * preview (drawn through the GL renderer as a camera effect), video capture and face analysis to
 * the camera of its facing (0 front, 1 back), replacing what was bound before.
 */
public final class FutureListener implements Runnable {
    public final int kind;
    public final Object future;
    public final Object target;

    public FutureListener(int kind, Object future, Object target) {
        this.kind = kind;
        this.future = future;
        this.target = target;
    }

    @Override
    public void run() {
        BraroviaCameraActivity activity = (BraroviaCameraActivity) target;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CameraProviderHolder provider;
        try {
            provider = (CameraProviderHolder) ((Future) future).get();
        } catch (Exception e) {
            Log.e("BraroviaCamera", "Camera provider failed", e);
            activity.finishWithResult(null);
            return;
        }
        GlRenderer renderer = activity.renderer;
        if (renderer == null) {
            renderer = new GlRenderer();
            activity.renderer = renderer;
        }
        activity.applyBeautyParams();
        Preview preview = new Preview();
        preview.setSurfaceProvider(activity.cameraView);
        CameraState videoCapture = new CameraState(new T.G_2(activity.cameraExecutor));
        activity.videoCapture = videoCapture;
        ImageAnalysis analysis = new ImageAnalysis();
        analysis.setAnalyzer(activity.cameraExecutor, new ImageProcessor(activity.cameraFacing, 0, activity));
        RenderTask effect = new RenderTask(renderer.executor, renderer,
                error -> Log.e("BraroviaCamera", "Camera effect failed: " + error));
        provider.unbindAll();
        provider.bindToLifecycle(activity, activity.cameraFacing, effect, preview, videoCapture, analysis);
    }
}

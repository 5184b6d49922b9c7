package app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Handler;
import android.os.Looper;

import app.camera.render.BeautyFrameProcessor;
import callbacks.IndexedRunnable;
import com.brarovia.brarovia.BraroviaCameraActivity;

import java.util.Collections;

import l4.r_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.GlTextureFrameBuffer;

/** The dispatcher kinds the camera screen and the live beauty filter reach. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherKindsTest {
    @Test
    public void aFinishedFaceDetectionClearsCapturingAndClosesTheFrame() {
        BraroviaCameraActivity activity = Robolectric.buildActivity(BraroviaCameraActivity.class).get();
        boolean[] closed = {false};
        C.w0_2 proxy = new C.w0_2(new C.F_2() {
            @Override
            public Image x() {
                return null;
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        }, null);
        activity.isCapturing = true;
        r_2 detection = new r_2();
        detection.n(new MultiTaskRunner(16, activity, proxy));
        assertTrue(activity.isCapturing);
        detection.setResult(Collections.emptyList());
        assertFalse(activity.isCapturing);
        assertTrue(closed[0]);
    }

    @Test
    public void aReleasedBeautyFrameReturnsItsFramebufferToThePool() {
        GlTextureFrameBuffer buffer = new GlTextureFrameBuffer(6408);
        synchronized (BeautyFrameProcessor.inUse) {
            BeautyFrameProcessor.inUse.add(buffer);
        }
        new IndexedRunnable(23, new Handler(Looper.getMainLooper()), buffer).run();
        assertTrue(BeautyFrameProcessor.inUse.contains(buffer));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BeautyFrameProcessor.inUse.contains(buffer));
    }
}

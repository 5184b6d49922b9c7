/*
 * Owns a dedicated handler thread for GL work and routes work onto it. Both x and m post tasks
 * instead of acting directly, and the executor posts to the same handler. This keeps SurfaceTask's
 * changes to the surface map and EGL cache on that thread. The effects and faceRect fields are
 * volatile because other threads write them.
 */
package app.camera.render;

import C.G0_2;
import C.y0_2;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class GlRenderer implements y0_2 {
    public final HandlerThread thread;
    public final Handler handler;
    public SurfaceTexture surfaceTexture;
    public volatile CameraEffects effects;
    public final PostingExecutor executor;
    public int textureId;
    public volatile RectF faceRect;
    public final FilterRenderer filterRenderer = new FilterRenderer();
    public final EglState eglHelper = new EglState();
    /**
     * Sixteen floats, enough for a 4x4 matrix.
     */
    public final float[] transformMatrix = new float[16];
    /**
     * Maps each output object to its Surface. SurfaceTask fills and empties it on the GL thread.
     */
    public final LinkedHashMap surfaces = new LinkedHashMap();

    public GlRenderer() {
        this(0);
    }

    public GlRenderer(int unused) {
        HandlerThread handlerThread = new HandlerThread("acme-camera-gl");
        // The thread is started before getLooper is called, so its looper exists when the Handler
        // is created.
        handlerThread.start();
        this.thread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
        this.executor = new PostingExecutor(this, 0);
        this.effects = CameraEffects.DEFAULT;
    }

    @Override // C.y0_2
    public final void x(N.p_2 output) {
        Intrinsics.checkNotNullParameter(output, "output");
        // Posts a kind-0 SurfaceTask, which registers this output's Surface and EGL surface.
        this.handler.post(new SurfaceTask(output, this));
    }

    @Override // C.y0_2
    public final void m(G0_2 request) {
        this.handler.post(new N0.GlThreadTask(21, this, request));
    }
}

/*
 * Runnable posted to the renderer's GL thread that registers or unregisters a surface output; the
 * constructor argument order picks which. Kind 0 fetches the output's Surface, caches an EGL
 * window surface for it and records it in the renderer's map. Kind 1 removes that record, destroys
 * the cached EGL surface and closes the output.
 */
package app.camera.render;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SurfaceTask implements Runnable {
    public final int kind;
    public final N.p_2 output;
    public final GlRenderer renderer;

    /**
     * Output-first order gives kind 0, registration; the renderer-first constructor gives kind 1.
     */
    public SurfaceTask(N.p_2 output, GlRenderer glRenderer) {
        this.kind = 0;
        this.output = output;
        this.renderer = glRenderer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                GlRenderer glRenderer = this.renderer;
                PostingExecutor postingExecutor = glRenderer.executor;
                N.p_2 surfaceOutput = this.output;
                // The renderer's executor is passed with the callback, so that callback is posted
                // to the GL thread.
                Surface surface = surfaceOutput.c(postingExecutor, new F2.SurfaceCloseListener(7, glRenderer, surfaceOutput));
                Intrinsics.checkNotNullExpressionValue(surface, "getSurface(...)");
                EglState eglState = glRenderer.eglHelper;
                eglState.getClass();
                Map map = eglState.cache;
                // One EGL surface is created per Surface and cached, with an empty attribute list.
                if (!map.containsKey(surface)) {
                    EGLSurface eglSurface = EGL14.eglCreateWindowSurface(eglState.display, eglState.config, surface, new int[]{EGL14.EGL_NONE}, 0);
                    // A failed creation is not cached, so a later registration of the same Surface
                    // tries again.
                    if (!Intrinsics.areEqual(eglSurface, EGL14.EGL_NO_SURFACE)) {
                        map.put(surface, eglSurface);
                    }
                }
                // The Surface is recorded even when EGL creation failed.
                glRenderer.surfaces.put(surfaceOutput, surface);
                break;
            default:
                GlRenderer glRenderer2 = this.renderer;
                Surface removedSurface = (Surface) glRenderer2.surfaces.remove(this.output);
                // If the output was never registered nothing is destroyed, but the output is still
                // closed.
                if (removedSurface != null) {
                    EglState eglState2 = glRenderer2.eglHelper;
                    eglState2.getClass();
                    EGLSurface removedEglSurface = (EGLSurface) eglState2.cache.remove(removedSurface);
                    if (removedEglSurface != null) {
                        // The EGL surface is destroyed before the output is closed.
                        EGL14.eglDestroySurface(eglState2.display, removedEglSurface);
                    }
                }
                this.output.close();
                break;
        }
    }

    public SurfaceTask(GlRenderer glRenderer, N.p_2 output) {
        this.kind = 1;
        this.renderer = glRenderer;
        this.output = output;
    }
}

/*
 * Runs the camera renderer's GL-thread work, choosing setup or drawing by kind. Setup builds EGL
 * state and the filter program the first time, then gives each new surface request a fresh
 * external texture. Drawing then takes each new frame from that texture. The renderer's texture
 * id, transform matrix and SurfaceTexture are shared state between the two paths, so setup must
 * run before any draw.
 */
package N0;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;
import app.camera.render.EglState;
import app.camera.render.FrameAvailableListener;
import app.camera.render.GlRenderer;
import kotlin.jvm.internal.Intrinsics;

/**
 * GL-thread work of the camera renderer. Kind 21 (argument: the camera's surface request) sets up
 * EGL and the filter program once, then makes the camera's OES texture and SurfaceTexture and
 * provides its surface. Kind 22 (argument: the SurfaceTexture with a new frame) draws the frame
 * with the current effects and face into every output surface.
 */
public final class GlThreadTask implements Runnable {
    public final int kind;
    public final GlRenderer renderer;
    public final Object argument;

    public GlThreadTask(int kind, GlRenderer renderer, Object argument) {
        this.kind = kind;
        this.renderer = renderer;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Any kind other than 21 is treated as a draw, with the argument cast to SurfaceTexture.
        if (kind == 21) {
            setUp((C.G0_2) argument);
        } else {
            draw((SurfaceTexture) argument);
        }
    }

    private void setUp(C.G0_2 request) {
        GlRenderer r = renderer;
        EglState egl = r.eglHelper;
        // The display stays set after the first setup, so later requests skip EGL creation and
        // reuse the existing context and program.
        if (Intrinsics.areEqual(egl.display, EGL14.EGL_NO_DISPLAY)) {
            egl.display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // The major and minor EGL versions are written into version[0] and version[1].
            EGL14.eglInitialize(egl.display, version, 0, version, 1);
            // RGBA8888, GLES 2, recordable.
            int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            // Only one config is asked for, so the first match is used.
            EGL14.eglChooseConfig(egl.display, attributes, 0, configs, 0, 1, new int[1], 0);
            egl.config = configs[0];
            egl.context = EGL14.eglCreateContext(egl.display, egl.config, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // A 1x1 pbuffer lets the context be made current before any output surface exists,
            // which the program setup on the next lines needs.
            EGLSurface pbuffer = EGL14.eglCreatePbufferSurface(egl.display, egl.config,
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(egl.display, pbuffer, pbuffer, egl.context);
            r.filterRenderer.initialize();
        }
        // Each request gets a new texture, and textureId is overwritten, so later draws sample the
        // latest camera stream.
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        r.textureId = texture[0];
        SurfaceTexture surfaceTexture = new SurfaceTexture(texture[0]);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        // Frame callbacks arrive on the renderer's handler thread.
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(r, 0), r.handler);
        r.surfaceTexture = surfaceTexture;
        Surface surface = new Surface(surfaceTexture);
        // The surface and its SurfaceTexture are released only when the request reports its result
        // on the renderer's executor.
        request.b(surface, r.executor, result -> {
            surface.release();
            surfaceTexture.release();
        });
    }

    private void draw(SurfaceTexture surfaceTexture) {
        GlRenderer r = renderer;
        EglState egl = r.eglHelper;
        // updateTexImage latches the newest frame into the texture, and it must come before
        // getTransformMatrix so the matrix matches that frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(r.transformMatrix);
        for (Object surface : r.surfaces.values()) {
            // Outputs that have no cached EGL surface are skipped for this frame.
            EGLSurface eglSurface = (EGLSurface) egl.cache.get(surface);
            if (eglSurface == null) {
                continue;
            }
            EGL14.eglMakeCurrent(egl.display, eglSurface, eglSurface, egl.context);
            int[] size = new int[2];
            // The size is queried for each surface, so every output is drawn at its own
            // resolution.
            EGL14.eglQuerySurface(egl.display, eglSurface, EGL14.EGL_WIDTH, size, 0);
            EGL14.eglQuerySurface(egl.display, eglSurface, EGL14.EGL_HEIGHT, size, 1);
            r.filterRenderer.draw(r.textureId, r.transformMatrix, r.effects, r.faceRect, size[0], size[1]);
            // The frame's SurfaceTexture timestamp, in nanoseconds, becomes the presentation time,
            // so encoder outputs keep the capture timing.
            EGLExt.eglPresentationTimeANDROID(egl.display, eglSurface, surfaceTexture.getTimestamp());
            EGL14.eglSwapBuffers(egl.display, eglSurface);
        }
    }
}

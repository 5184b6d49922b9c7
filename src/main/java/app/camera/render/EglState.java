/*
 * Holds an EGL display, context and config together with a map, starting from the EGL14 no-display
 * and no-context values until real handles are assigned.
 */
package app.camera.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EglState {

    public EGLDisplay display;
    public EGLContext context;


    /**
     * Left null by the constructor, unlike the two handles above.
     */
    public EGLConfig config;

    public final LinkedHashMap cache;

    public EglState() {
        EGLDisplay eGL_NO_DISPLAY = EGL14.EGL_NO_DISPLAY;
        Intrinsics.checkNotNullExpressionValue(eGL_NO_DISPLAY, "EGL_NO_DISPLAY");
        this.display = eGL_NO_DISPLAY;

        EGLContext eGL_NO_CONTEXT = EGL14.EGL_NO_CONTEXT;
        Intrinsics.checkNotNullExpressionValue(eGL_NO_CONTEXT, "EGL_NO_CONTEXT");
        this.context = eGL_NO_CONTEXT;


        cache = new LinkedHashMap();
    }
}

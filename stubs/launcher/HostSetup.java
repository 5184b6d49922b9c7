// Host stand-in: what the Android host needs before the app runs under Robolectric (the start and tests).
package launcher;

import android.opengl.EGL14;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Prepares the sandbox for the app: EGL14's EGL_NO_* values, which native code makes on a device. */
public final class HostSetup {
    private HostSetup() {
    }

    public static void prepare() throws Exception {
        setIfNull("EGL_NO_DISPLAY", android.opengl.EGLDisplay.class);
        setIfNull("EGL_NO_CONTEXT", android.opengl.EGLContext.class);
        setIfNull("EGL_NO_SURFACE", android.opengl.EGLSurface.class);
    }

    private static void setIfNull(String name, Class<?> type) throws Exception {
        Field field = EGL14.class.getField(name);
        if (field.get(null) == null) {
            Constructor<?> constructor = type.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            field.set(null, constructor.newInstance(0L));
        }
    }
}

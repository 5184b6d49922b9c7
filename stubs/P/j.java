// Stand-in for CameraX's GLUtils checks under a renamed name.
package P;

import com.google.common.base.Preconditions;

/** State checks of the GL renderer. */
public final class j {
    private j() {
    }

    /** Fails unless the initialised state is the expected one. */
    public static void d(boolean initialized, boolean expected) {
        Preconditions.checkState(initialized == expected, expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
    }

    /** Fails unless called on the GL thread. */
    public static void c(Thread glThread) {
        Preconditions.checkState(Thread.currentThread() == glThread, "Method call must be called on the GL thread.");
    }
}

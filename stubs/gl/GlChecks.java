// Stand-in for CameraX's GLUtils checks.
package gl;

/** GL state checks: each throws IllegalStateException when it fails. */
public final class GlChecks {
    private GlChecks() {
    }

    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "Renderer not initialized" : "Renderer already initialized");
        }
    }

    public static void checkGlThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}

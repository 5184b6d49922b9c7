// Stand-in for CameraX's CameraEffect error codes.
package effects;

/** Error codes. */
public final class ErrorCodes {
    public static final int SETUP_FAILED = 1;

    private ErrorCodes() {
    }
}

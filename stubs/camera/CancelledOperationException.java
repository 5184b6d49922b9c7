// Stand-in for CameraX's CameraControl.OperationCanceledException.
package camera;

/** The operation was cancelled. */
public final class CancelledOperationException extends Exception {
    public CancelledOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for CameraX's EncodeException.
package video;

/** The encoder failed. */
public final class EncodeFailure extends Exception {
    public EncodeFailure(String message, Throwable cause) {
        super(message, cause);
    }
}

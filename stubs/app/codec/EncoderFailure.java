// Stand-in for CameraX's EncodeException.
package app.codec;

/** An encoder error. */
public class EncoderFailure extends Exception {
    public EncoderFailure(String message, Throwable cause) {
        super(message, cause);
    }
}

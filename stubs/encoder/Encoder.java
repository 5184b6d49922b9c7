// Stand-in for CameraX's EncoderImpl error reporting.
package encoder;

/** An encoder that reports its errors. */
public interface Encoder {
    /** Reports an error: code 1 for codec errors, 0 otherwise. */
    void reportError(int code, String message, Throwable cause);
}

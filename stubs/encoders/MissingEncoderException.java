// Stand-in for Firebase encoders' EncodingException.
package encoders;

/** No encoder is registered for a value's class. */
public final class MissingEncoderException extends RuntimeException {
    public MissingEncoderException(String message) {
        super(message);
    }
}

// Stand-in for Media3 ExportException (transcode name).
package transcode;

/** Another name of an export failure. */
public class TranscodeException extends transformer.TranscodeException {
    public TranscodeException(String message, Throwable cause, int code) {
        super(message, cause, code);
    }
}

// Stand-in for Media3 ExportException (transformer.TranscodeException name).
package transformer;

/** Another name of an export failure. */
public class TranscodeException extends ExportError {
    public TranscodeException(String message, Throwable cause, int code) {
        super(message, cause, code);
    }
}

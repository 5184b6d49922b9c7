// Stand-in for Media3 ExportException (transcoding name).
package transcoding;

/** The export failure a Transcoder hands its listeners. */
public final class ExportFailure extends transcode.TranscodeException {
    public ExportFailure(String message, Throwable cause, int code) {
        super(message, cause, code);
    }
}

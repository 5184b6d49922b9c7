// Stand-in for Media3's VideoFrameProcessingException.
package gl;

/** Frame processing failed. */
public final class ProcessingFailure extends Exception {
    public ProcessingFailure(Throwable cause) {
        super(cause);
    }
}

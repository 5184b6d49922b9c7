// Stand-in for CameraX's ProcessingException.
package camera;

/** A surface processor failed to take a surface. */
public final class ProcessingException extends Exception {
    public ProcessingException(Throwable cause) {
        super(cause);
    }
}

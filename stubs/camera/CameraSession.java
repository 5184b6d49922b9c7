// Stand-in for CameraX camera2's CaptureSession.
package camera;

/** A capture session: its lock, opener and state; closing is the session's own. */
public abstract class CameraSession {
    /** Opens the synchronized session; stop ends an open in progress. */
    public interface Opener {
        boolean stop();
    }

    public final Object lock = new Object();
    public Opener opener;
    public Object state;

    public abstract void closeSession();
}

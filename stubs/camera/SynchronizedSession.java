// Stand-in for CameraX camera2's SynchronizedCaptureSession.
package camera;

import java.util.List;

/** A capture session with the surfaces it holds and the repository it is registered in. */
public class SynchronizedSession {
    /** Told when the session is closed. */
    public interface CloseNotifier {
        void notifyClosed();
    }

    public final Object lock = new Object();
    public List heldSurfaces;
    public CloseNotifier closeNotifier;
    public Registry registry;
}

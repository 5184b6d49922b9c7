// Stand-in for CameraX's RequestWithCallback.
package capture;

import concurrent.Completer;

/** A picture request's pairing: aborted flag, captured signal, and completion. */
public class RequestPairing {
    public final CaptureRequest request;
    public final Completer capturedSignal = new Completer();
    public boolean aborted;
    public boolean complete;

    public RequestPairing(CaptureRequest request) {
        this.request = request;
    }

    public void markComplete() {
        complete = true;
    }
}

// Stand-in for CameraX's RequestWithCallback callbacks.
package capture;

/** The pairing the callbacks serve. */
public class CaptureCallbacks {
    public final RequestPairing pairing;

    public CaptureCallbacks(RequestPairing pairing) {
        this.pairing = pairing;
    }
}

// Stand-in for CameraX's PreviewView (its surface request listener).
package app.preview;

import app.task2.FrameRequest;

/** Hands surface requests to its listener. */
public class PreviewController {
    /** Takes a surface request. */
    public interface RequestListener {
        void onRequest(FrameRequest request);
    }

    public RequestListener requestListener;
}

// Stand-in for CameraX PreviewView's TextureView implementation (its pending request).
package app.preview;

import app.dispatch.PendingFuture;
import app.task2.FrameRequest;

/** The surface request waiting to be served, its state and its surface future. */
public class PreviewSurface {
    public FrameRequest pendingRequest;
    public Object pendingState;
    public PendingFuture pendingFuture;
}

// Stand-in for CameraX's pending surface future (PreviewView).
package app.dispatch;

/** Released once its surface is no longer wanted. */
public interface PendingFuture {
    void release();
}

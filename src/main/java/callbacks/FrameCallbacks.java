package callbacks;

/** The progress callback of a thumbnail job as its Kotlin side names it. */
public interface FrameCallbacks extends app.webview.callbacks.ProgressCallback {
}

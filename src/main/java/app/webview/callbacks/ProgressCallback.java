package app.webview.callbacks;

/** Receives a thumbnail job's progress (0..1). */
public interface ProgressCallback {
    void report(Double progress);
}

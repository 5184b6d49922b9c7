// Stand-in for Media3 RTSP's session info listener.
package app.callbacks;

/** Told when an RTSP session fails. */
public interface SessionCallback {
    void onSessionError(String message, Throwable cause);
}

// Stand-in for a CameraX processing session.
package app.dispatch;

/** The session's stack and its overlay map. */
public class Session {
    public Object stack;
    public Object overlays;
}

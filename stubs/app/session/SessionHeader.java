// Stand-in for Media3 RTSP's session header.
package app.session;

/** A session id and its timeout. */
public final class SessionHeader {
    public final String id;
    public final long timeoutMs;

    public SessionHeader(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}

// Stand-in for CameraX's closeable capture session.
package session;

/** A session that can be closed. */
public interface CloseableSession {
    void close();
}

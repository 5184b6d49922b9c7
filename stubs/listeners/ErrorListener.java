// Stand-in for CameraX's effect error listener.
package listeners;

/** Told of processing errors. */
public interface ErrorListener {
    void onError(int errorCode, Throwable cause);
}

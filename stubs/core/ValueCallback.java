// Stand-in for CameraX's FutureCallback.
package core;

/** Told of a future's value or failure. */
public interface ValueCallback {
    void onSuccess(Object value);

    void onError(Throwable error);
}

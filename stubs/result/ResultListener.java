// Stand-in for Jetpack's ActivityResultCallback.
package result;

/** Receives the parsed result of a launched contract. */
public interface ResultListener {
    void onResult(Object result);
}

// Stand-in for Kotlin's ContinuationInterceptor.Key under its renamed name.
package coroutines;

/** Key of the interceptor in a context. */
public final class CancelCheck {
    public static final CancelCheck KEY = new CancelCheck();

    private CancelCheck() {
    }
}

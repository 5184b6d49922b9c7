// Stand-in for Kotlin's ContinuationInterceptor under its renamed name.
package coroutines;

/** The context element that wraps continuations for dispatch. */
public interface Interceptor extends ContextElement {
    @Override
    default Object getKey() {
        return CancelCheck.KEY;
    }
}

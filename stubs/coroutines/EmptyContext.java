// Stand-in for Kotlin's EmptyCoroutineContext under its renamed name.
package coroutines;

/** The context with no elements. */
public final class EmptyContext implements RemoteCall {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(Object key) {
        return null;
    }
}

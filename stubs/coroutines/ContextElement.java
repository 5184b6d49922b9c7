// Stand-in for Kotlin's CoroutineContext.Element under its renamed name.
package coroutines;

/** A context that is a single element under its key. */
public interface ContextElement extends RemoteCall {
    Object getKey();

    @Override
    default ContextElement get(Object key) {
        return getKey() == key ? this : null;
    }
}

// Stand-in for Kotlin's CoroutineContext under its renamed name.
package coroutines;

/** A set of context elements looked up by key. */
public interface RemoteCall {
    ContextElement get(Object key);
}

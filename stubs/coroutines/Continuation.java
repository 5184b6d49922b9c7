// Stand-in for Kotlin's Continuation under its renamed name.
package coroutines;

/** A suspended computation's callback: its context, and resumption with a result. */
public interface Continuation {
    RemoteCall getContext();

    void resumeWith(Object result);
}

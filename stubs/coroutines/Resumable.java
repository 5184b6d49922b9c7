// Stand-in for Kotlin's Continuation (coroutines.Resumable name).
package coroutines;

/** A continuation of a suspending call. */
public interface Resumable {
}

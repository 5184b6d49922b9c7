// Stand-in for kotlinx-coroutines' CoroutineScope (scope name).
package scope;

/** A coroutine scope. */
public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}

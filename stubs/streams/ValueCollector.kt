// Stand-in for kotlinx-coroutines' FlowCollector.
package streams

/** Receives the values a stream emits. */
interface ValueCollector {
    suspend fun emit(value: Any?)
}

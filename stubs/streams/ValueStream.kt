// Stand-in for kotlinx-coroutines' Flow.
package streams

/** A cold stream of values, delivered to a collector. */
interface ValueStream {
    suspend fun collect(collector: ValueCollector)
}

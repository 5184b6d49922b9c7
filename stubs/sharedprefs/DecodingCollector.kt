// Stand-in for the collector of shared_preferences_android's DataStore `data.map { prefs[key] }` flow.
package sharedprefs

import storekeys.PreferenceKey
import streams.ValueCollector

/** Emits, for each preferences snapshot, the adapter-decoded value under the key. */
class DecodingCollector(
    private val downstream: ValueCollector,
    private val key: PreferenceKey,
    private val adapter: StoreAdapter
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        downstream.emit(adapter.decode((value as Map<*, *>)[key.name]))
    }
}

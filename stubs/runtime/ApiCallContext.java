// Stand-in for Kotlin Unit under another renamed name.
package runtime;

import kotlin.Unit;

/** Kotlin's Unit under another name: INSTANCE is the same value as Unit.INSTANCE. */
public interface ApiCallContext {
    Unit INSTANCE = Unit.INSTANCE;
}

// Stand-in for Kotlin Unit under another renamed name.
package core;

import kotlin.Unit;

/** Kotlin's Unit under another name: the same value as Unit.INSTANCE. */
public final class ApiCallContext {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private ApiCallContext() {
    }
}

// Stand-in for Kotlin Unit under another renamed name.
package basics;

import kotlin.Unit;

/** Kotlin's Unit under another name: the same value as Unit.INSTANCE. */
public final class Empty {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Empty() {
    }
}

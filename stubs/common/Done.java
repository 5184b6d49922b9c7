// Stand-in for Kotlin Unit under another renamed name.
package common;

import kotlin.Unit;

/** Kotlin's Unit under another name: the same value as Unit.INSTANCE. */
public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}

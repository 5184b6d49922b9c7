// Stand-in for Kotlin Unit under another renamed name.
package app.util;

import M6.n_2;

/** Kotlin's Unit under another name: the same value as M6.n_2.a. */
public final class NoResult {
    public static final n_2 VALUE = n_2.a;

    private NoResult() {
    }
}

// Stand-in for Kotlin Unit under another renamed name.
package common;

import M6.n_2;

/** Kotlin's Unit under another name: the same value as M6.n_2.a. */
public final class Done {
    public static final n_2 INSTANCE = n_2.a;

    private Done() {
    }
}

// Stand-in for Kotlin throwIndexOverflow under another renamed name.
package app.collections;

import collections.IndexUtils;

/** Kotlin throwIndexOverflow. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static void throwOverflow() {
        IndexUtils.throwIndexOverflow();
    }
}

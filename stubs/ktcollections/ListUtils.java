// Stand-in for Kotlin throwIndexOverflow under another renamed name.
package ktcollections;

import collections.IndexUtils;

/** Kotlin throwIndexOverflow. */
public final class ListUtils {
    private ListUtils() {
    }

    public static void throwIndexOverflow() {
        IndexUtils.throwIndexOverflow();
    }
}

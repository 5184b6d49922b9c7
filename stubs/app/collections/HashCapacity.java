// Stand-in for Kotlin's mapCapacity under a renamed name; hands on to kotlin-stdlib.
package app.collections;

/** The hash capacity for a number of entries. */
public final class HashCapacity {
    private HashCapacity() {
    }

    public static int forSize(int size) {
        return kotlin.collections.MapsKt.mapCapacity(size);
    }
}

// Stand-in for Kotlin UNINITIALIZED_VALUE under a renamed name.
package ktcore;

/** The marker a lazy value holds before its first computation. */
public final class Uninitialized {
    public static final Uninitialized INSTANCE = new Uninitialized();

    private Uninitialized() {
    }
}

// Stand-in for Kotlin Intrinsics under another renamed name.
package core;

/** Another name of ktintrinsics.Checks. */
public final class Equality extends ktintrinsics.Checks {
    private Equality() {
    }
}

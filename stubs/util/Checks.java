// Stand-in for Kotlin Intrinsics under another renamed name.
package util;

/** Another name of ktintrinsics.Checks. */
public final class Checks extends ktintrinsics.Checks {
    private Checks() {
    }
}

// Stand-in for Kotlin Intrinsics under another renamed name.
package support;

/** Another name of ktintrinsics.Checks. */
public final class Checks extends ktintrinsics.Checks {
    private Checks() {
    }
}

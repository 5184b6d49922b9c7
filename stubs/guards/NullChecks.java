// Stand-in for Kotlin Intrinsics under another renamed name.
package guards;

/** Another name of ktintrinsics.Checks. */
public final class NullChecks extends ktintrinsics.Checks {
    private NullChecks() {
    }
}

// Stand-in for Kotlin Ref.IntRef (runtime name).
package runtime;

/** Kotlin's Ref.IntRef. */
public final class IntHolder {
    public int value;
}

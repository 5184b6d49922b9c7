// Stand-in for Kotlin Ref.BooleanRef (runtime name).
package runtime;

/** Kotlin's Ref.BooleanRef. */
public final class BooleanHolder {
    public boolean value;
}

// Stand-in for Kotlin Ref.BooleanRef (support name).
package support;

/** Kotlin's Ref.BooleanRef. */
public final class BooleanRef {
    public boolean element;
}

// Stand-in for Kotlin Ref.LongRef (support name).
package support;

/** Kotlin's Ref.LongRef. */
public final class LongRef {
    public long element;
}

// Stand-in for the data-class hash step of the Kotlin compiler under a renamed name.
package hashing;

/** One data-class hash step: (acc + value.hashCode()) * multiplier. */
public final class HashMix {
    private HashMix() {
    }

    public static int mix(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}

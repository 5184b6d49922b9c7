// Stand-in for the data-class hash step under another renamed name.
package hashing;

/** One data-class hash step: (acc + value.hashCode()) * multiplier. */
public final class HashSteps {
    private HashSteps() {
    }

    public static int mix(int value, int acc, int multiplier) {
        return HashMix.mix(value, acc, multiplier);
    }
}

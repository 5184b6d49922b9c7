// Stand-in for the data-class hash step under another renamed name.
package i6;

import hashing.HashMix;

/** One data-class hash step: (acc + value.hashCode()) * multiplier. */
public final class q_2 {
    private q_2() {
    }

    public static int k(int value, int acc, int multiplier) {
        return HashMix.mix(value, acc, multiplier);
    }
}

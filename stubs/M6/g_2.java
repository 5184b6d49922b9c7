// Stand-in for Kotlin Pair (shortened names).
package M6;

import ktcore.KeyValue;

/** Kotlin's Pair with its shortened field names X (first) and Y (second). */
public final class g_2 extends KeyValue {
    public final Object X;
    public final Object Y;

    public g_2(Object first, Object second) {
        super(first, second);
        this.X = first;
        this.Y = second;
    }
}

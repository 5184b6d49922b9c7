// Stand-in for Kotlin Pair under another renamed name.
package basics;

import ktcore.KeyValue;

/** Another name of ktcore.KeyValue. */
public final class Pair extends KeyValue {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}

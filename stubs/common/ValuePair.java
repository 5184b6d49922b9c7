// Stand-in for Kotlin Pair under another renamed name.
package common;

import ktcore.KeyValue;

/** Another name of ktcore.KeyValue. */
public final class ValuePair extends KeyValue {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}

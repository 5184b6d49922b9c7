// Stand-in for Kotlin EmptyMap under its renamed name; hands on to kotlin-stdlib.
package N6;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's EmptyMap. */
public final class A_2 {
    public static final Map<Object, Object> X = MapsKt.emptyMap();

    private A_2() {
    }
}

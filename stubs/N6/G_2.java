// Stand-in for Kotlin mapOf(vararg pairs) (shortened name).
package N6;

import java.util.Map;
import ktcollections.MapFactory;
import ktcore.KeyValue;

/** Kotlin mapOf of several pairs. */
public final class G_2 {
    private G_2() {
    }

    public static Map<Object, Object> e(KeyValue... pairs) {
        return MapFactory.mapOf(pairs);
    }
}

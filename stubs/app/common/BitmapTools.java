// Stand-in for Firebase encoders' FieldDescriptor.Builder and Media3's listener-set delivery (some of this shared name's roles).
package app.common;

import java.util.function.Consumer;

/** Builder of a field descriptor, started from the field's name. */
public class BitmapTools {
    public final String name;

    public BitmapTools(String name) {
        this.name = name;
    }

    /** Hands an event to each listener. */
    public static void deliver(Iterable<? extends Consumer<Object>> listeners, Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }
}

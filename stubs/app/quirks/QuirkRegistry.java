// Stand-in for CameraX video's DeviceQuirks.
package app.quirks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The quirks of this device. */
public final class QuirkRegistry {
    /** A set of quirks. */
    public static final class Quirks {
        public final List<Object> list = new CopyOnWriteArrayList<>();

        /** The quirk of the given class, or null. */
        public <T> T find(Class<T> type) {
            for (Object quirk : list) {
                if (type.isInstance(quirk)) {
                    return type.cast(quirk);
                }
            }
            return null;
        }
    }

    public static final Quirks quirks = new Quirks();

    private QuirkRegistry() {
    }
}

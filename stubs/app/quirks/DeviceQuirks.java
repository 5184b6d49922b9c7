// Stand-in for CameraX video's DeviceQuirks.
package app.quirks;

import java.util.ArrayList;
import java.util.List;

/** The quirks of this device: get answers the one of a class, or null. */
public final class DeviceQuirks {
    public static final DeviceQuirks instance = new DeviceQuirks();
    public final List<Object> quirks = new ArrayList<>();

    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}

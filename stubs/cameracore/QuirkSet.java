// Stand-in for CameraX's Quirks.
package cameracore;

import java.util.List;

/** A device's quirks; get finds the one of a class. */
public final class QuirkSet {
    private final List<?> quirks;

    public QuirkSet(List<?> quirks) {
        this.quirks = quirks;
    }

    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) {
            if (quirk.getClass() == type) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}

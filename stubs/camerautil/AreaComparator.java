// Stand-in for CameraX's CompareSizesByArea.
package camerautil;

import android.util.Size;
import java.util.Comparator;

/** Orders sizes by area, smallest first, or largest first when reversed. */
public final class AreaComparator implements Comparator<Size> {
    private final boolean reverse;

    public AreaComparator() {
        this(false);
    }

    public AreaComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size a, Size b) {
        int order = Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
        return reverse ? -order : order;
    }
}

// Stand-in for CameraX's SurfaceProcessorNode.OutConfig.
package outconfig;

import android.graphics.Rect;
import android.util.Size;

/** What one output of a processor node is: targets, format, size, crop, rotation, mirroring. */
public final class OutputSpec {
    private final int targets;
    private final int format;
    private final Rect cropRect;
    private final Size size;
    private final int rotationDegrees;
    private final boolean mirroring;
    private final boolean respectsInputCrop;

    /**
     * This constructor does not check cropRect or size for null, unlike CameraX's OutConfig, whose
     * AutoValue-built instances throw on a null property.
     */
    public OutputSpec(int targets, int format, Rect cropRect, Size size, int rotationDegrees, boolean mirroring,
            boolean respectsInputCrop) {
        this.targets = targets;
        this.format = format;
        this.cropRect = cropRect;
        this.size = size;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.respectsInputCrop = respectsInputCrop;
    }

    public int targets() {
        return targets;
    }

    public int format() {
        return format;
    }

    public Rect cropRect() {
        return cropRect;
    }

    public Size size() {
        return size;
    }

    public int rotationDegrees() {
        return rotationDegrees;
    }

    public boolean isMirroring() {
        return mirroring;
    }

    public boolean respectsInputCrop() {
        return respectsInputCrop;
    }
}

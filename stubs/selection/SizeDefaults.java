// Stand-in for CameraX's legacy target-size helpers of the supported-sizes sorter.
package selection;

import android.util.Rational;
import android.util.Size;
import cameracore.CameraInfoSource;
import cameracore.SizeOutputConfig;

/** The sensor's ratio and orientation, and a config's target size. */
public final class SizeDefaults {
    public final Rational sensorRatio;
    public final boolean landscapeSensor;

    public SizeDefaults(CameraInfoSource cameraInfo, Rational sensorRatio) {
        this.sensorRatio = sensorRatio;
        landscapeSensor = sensorRatio == null || sensorRatio.getNumerator() >= sensorRatio.getDenominator();
    }

    public Size targetSize(SizeOutputConfig config) {
        return (Size) config.retrieveOption(SizeOutputConfig.TARGET_SIZE, null);
    }
}

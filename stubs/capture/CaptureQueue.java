// Stand-in for CameraX's TakePictureManager.
package capture;

import java.util.ArrayList;
import java.util.List;

/** The pairings still in progress. */
public class CaptureQueue {
    public final List<RequestPairing> pairings = new ArrayList<>();
}

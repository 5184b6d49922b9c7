// Stand-in for CameraX's ImageProxy.
package C;

import android.media.Image;

/** A camera frame: x() is its image, close() gives it back. */
public interface F_2 {
    Image x();

    void close();
}

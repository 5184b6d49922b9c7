// Stand-in for CameraX's ImageProxy.
package C;

import android.media.Image;

/** A camera frame: x() is its image, close() gives it back. */
public interface F_2 extends AutoCloseable {
    Image x();

    void close();
}

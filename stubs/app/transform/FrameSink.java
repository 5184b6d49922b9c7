// Stand-in for Media3 Transformer's bitmap input.
package app.transform;

import android.graphics.Bitmap;

/** Takes bitmaps to encode as frames. */
public interface FrameSink {
    void queueBitmap(Bitmap bitmap);
}

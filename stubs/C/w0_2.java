// Stand-in for CameraX's forwarding ImageProxy.
package C;

import android.media.Image;

/** Wraps a frame (Y) with its info (g0); closing it closes the frame. */
public class w0_2 implements F_2 {
    public final F_2 Y;
    public final h_2 g0;

    public w0_2(F_2 frame, h_2 info) {
        this.Y = frame;
        this.g0 = info;
    }

    @Override
    public Image x() {
        return Y.x();
    }

    @Override
    public void close() {
        Y.close();
    }
}

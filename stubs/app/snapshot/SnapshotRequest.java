// Stand-in for a bitmap snapshot request (library unknown).
package app.snapshot;

import android.graphics.Bitmap;

/** The callback a captured bitmap goes to. */
public class SnapshotRequest {
    /** Takes the captured bitmap. */
    public interface Callback {
        void onCaptured(Bitmap bitmap);
    }

    public final Callback callback;

    public SnapshotRequest(Callback callback) {
        this.callback = callback;
    }
}

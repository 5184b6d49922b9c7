// Stand-in for CameraX's DeferrableSurface.
package core;

import android.util.Size;
import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/** A surface with use counts; its termination future completes when it is no longer used. */
public class DeferrableSurface {
    public static final Size DEFAULT_SIZE = new Size(0, 0);
    public static final AtomicInteger USED_COUNT = new AtomicInteger();
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();
    public final SettableFuture<Object> terminationFuture = SettableFuture.create();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;

    public void logCounts(int used, int total, String message) {
        F_2.a("DeferrableSurface", message + " (used " + used + " of " + total + "): " + this);
    }
}

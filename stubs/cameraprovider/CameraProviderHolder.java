// Stand-in for CameraX's ProcessCameraProvider.
package cameraprovider;

import android.content.Context;
import camerasetup.CameraHost;
import futures.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide camera provider: future is its CameraX initialisation (set under lock);
 * use cases bound to a lifecycle owner stay bound until unbindAll.
 */
public final class CameraProviderHolder {
    public static final CameraProviderHolder INSTANCE = new CameraProviderHolder();
    public final Object lock = new Object();
    public ListenableFuture future;
    public CameraHost cameraX;
    public Context context;
    public Object lifecycleOwner;
    public int lensFacing;
    public final List<Object> bound = new ArrayList<>();

    public void unbindAll() {
        bound.clear();
        lifecycleOwner = null;
    }

    /** Binds the use cases (and effects) to the owner with the camera of a lens facing (0 front, 1 back). */
    public void bindToLifecycle(Object owner, int lensFacing, Object... useCases) {
        this.lifecycleOwner = owner;
        this.lensFacing = lensFacing;
        for (Object useCase : useCases) {
            bound.add(useCase);
        }
    }
}

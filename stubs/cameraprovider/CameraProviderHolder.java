// Stand-in for CameraX's ProcessCameraProvider.
package cameraprovider;

import android.app.Activity;
import android.content.Context;
import camerasetup.CameraHost;
import futures.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide camera provider: future is its CameraX initialisation (set under lock);
 * use cases bound to a lifecycle owner run on an opened camera until unbindAll.
 */
public final class CameraProviderHolder extends S.e_2 {
    public static final CameraProviderHolder INSTANCE = new CameraProviderHolder();
    /** The lock of its bring-up, a under the provider's other name. */
    public final Object lock = a;
    public ListenableFuture future;
    public CameraHost cameraX;
    public Context context;
    public Object lifecycleOwner;
    public int lensFacing;
    public final List<Object> bound = new ArrayList<>();
    private BoundCamera camera;

    public void unbindAll() {
        bound.clear();
        lifecycleOwner = null;
        if (camera != null) {
            camera.close();
            camera = null;
        }
    }

    /** Binds the use cases (and effects) to the owner with the camera of a lens facing (0 front, 1 back). */
    public void bindToLifecycle(Object owner, int lensFacing, Object... useCases) {
        this.lifecycleOwner = owner;
        this.lensFacing = lensFacing;
        for (Object useCase : useCases) {
            bound.add(useCase);
        }
        if (camera != null) {
            camera.close();
        }
        camera = new BoundCamera((Activity) owner, bound);
        camera.start();
    }
}

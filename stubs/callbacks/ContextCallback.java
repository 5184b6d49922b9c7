// Stand-in for CameraX's ProcessCameraProvider.getInstance lambda.
package callbacks;

import android.content.Context;
import camerasetup.CameraHost;
import cameraprovider.CameraProviderHolder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextUtil;

/** Given the initialised CameraX, sets it and the application context on the provider and returns it. */
public final class ContextCallback implements Z6.l_2 {
    public final Object target;
    public final int kind;

    public ContextCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object b(Object cameraX) {
        CameraProviderHolder provider = CameraProviderHolder.INSTANCE;
        provider.cameraX = (CameraHost) cameraX;
        provider.context = ContextUtil.getApplicationContext((Context) target);
        return provider;
    }
}

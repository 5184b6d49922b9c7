// Stand-in for the camera device behind CameraX's bound use cases (there is no camera here).
package cameraprovider;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;
import cameracore.ImageAnalysis;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurface;

/**
 * An opened camera: the effect's processor gets the camera's input surface request and the
 * preview's output surface; every FRAME_MS the camera fills the surface it was given (its texture
 * reports a frame) and hands a 640x480 YUV frame to the analyzer once the previous one is closed.
 * It closes when unbound or when its owner is about to be destroyed: the output asks to be closed
 * and the request learns that its surface is no longer used; the output's surface and texture are released.
 */
final class BoundCamera extends Thread {
    static final long FRAME_MS = 100;
    private final Activity owner;
    private C.o_2 effect;
    private ImageAnalysis analysis;
    private C.G0_2 request;
    private N.p_2 output;
    private SurfaceTexture texture;
    private volatile boolean open = true;
    private volatile boolean frameOut;
    private final OwnerWatch watch = new OwnerWatch();

    BoundCamera(Activity owner, List<Object> useCases) {
        super("camera-device");
        setDaemon(true);
        this.owner = owner;
        for (Object useCase : useCases) {
            if (useCase instanceof C.o_2) {
                effect = (C.o_2) useCase;
            } else if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            }
        }
        if (effect != null) {
            // The input request is always 1280x720, whereas CameraX picks its size from what the
            // camera supports and what the use cases ask for.
            request = new C.G0_2(new Size(1280, 720));
            texture = new SurfaceTexture(false);
            output = new N.p_2(new Surface(texture));
            effect.executor.execute(() -> effect.processor.m(request));
            effect.executor.execute(() -> effect.processor.x(output));
        }
        owner.registerActivityLifecycleCallbacks(watch);
    }

    @Override
    public void run() {
        while (open) {
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (open) {
                frame();
            }
        }
    }

    private void frame() {
        Surface input = request != null ? request.surface : null;
        if (input != null && input.isValid()) {
            SurfaceTexture texture = ((ShadowSurface) Shadow.extract(input)).getSurfaceTexture();
            try {
                // Only the texture's frame-available callback is fired; unlike a real camera, no
                // image data is written to the surface.
                Method post = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
                post.setAccessible(true);
                post.invoke(null, new WeakReference<>(texture));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (analysis != null && analysis.analyzer != null && !frameOut) {
            frameOut = true;
            C.w0_2 proxy = new C.w0_2(new Frame(), new C.h_2(0));
            try {
                analysis.executor.execute(() -> analysis.analyzer.f(proxy));
            } catch (RuntimeException rejected) {
                close();
            }
        }
    }

    synchronized void close() {
        if (!open) {
            return;
        }
        open = false;
        interrupt();
        owner.unregisterActivityLifecycleCallbacks(watch);
        if (output != null && output.listener != null) {
            output.listenerExecutor.execute(() -> output.listener.accept(0));
        }
        if (output != null) {
            output.surface.release();
            texture.release();
        }
        if (request != null && request.resultListener != null) {
            request.resultExecutor.execute(() -> request.resultListener.accept(0));
        }
    }

    /** Closes the camera as its owner is destroyed. */
    private final class OwnerWatch implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreDestroyed(Activity activity) {
            close();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** A dark YUV_420_888 frame; closing it lets the next one go to the analyzer. */
    private final class Frame implements C.F_2 {
        private final Image image = new Image() {
            private final Plane[] planes = {plane(640, 480), plane(320, 240), plane(320, 240)};

            @Override
            public int getFormat() {
                return 35;
            }

            @Override
            public int getWidth() {
                return 640;
            }

            @Override
            public int getHeight() {
                return 480;
            }

            @Override
            public long getTimestamp() {
                // Each call gives a new time, whereas a real Image keeps the one timestamp it was
                // captured with.
                return System.nanoTime();
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            // Does nothing, unlike a real Image, which frees its buffers on close so its planes
            // can no longer be read.
            @Override
            public void close() {
            }
        };

        @Override
        public Image x() {
            return image;
        }

        @Override
        public void close() {
            frameOut = false;
        }
    }

    private static Image.Plane plane(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocate(width * height);
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return width;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }
}

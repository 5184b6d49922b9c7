/*
 * Multi-purpose callback: which method runs depends on the interface it is used through, and
 * target and value carry that method's inputs. The main path is f, which throttles face detection
 * on camera frames. It clears an expired face rectangle and starts at most one detection at a
 * time. It also converts a JPEG or YUV_420_888 image into detector input and attaches a
 * FaceRegionHandler so results flow back to the activity. The other methods queue a texture frame
 * into a compositor, forward a capture result, or pass target and value to a callback argument.
 */
package app.camera.render;

import C.I_2;
import C.w0_2;

import P3.D_2;

import T0.K_2;
import T0.Z_2;
import T0.q0;

import W0.S_2;

import a1.B_2;
import a1.L0_2;
import a1.b0_2;
import a1.c0_2;
import a1.n0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.SystemClock;

import b1.i0_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Tasks;
import com.brarovia.brarovia.BraroviaCameraActivity;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

import v.G_2;

public final class ImageProcessor implements I_2, b0_2, W0.s_2, AsyncFunction<Object, Object> {
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on the method. In a it is an input index; in apply, a number checked with
     * the capture result; in b, the second argument passed on; in f, the facing mode.
     */
    public final int value;

    public ImageProcessor(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void a(c0_2 producer, T0.x_2 texture, long presentationTimeUs) {
        n0 input = (n0) this.target;
        int inputIndex = this.value;
        a1.n_2.a();
        B_2 compositor = input.p;
        compositor.getClass();
        T0.j colorInfo = input.b;
        // Everything runs under the compositor lock, so the frame queue and the recorded color
        // info change together.
        synchronized (compositor) {
            // The index must be valid for h0 and that source's b flag must be false before a frame
            // is added.
            A7_2.q(S_2.l(compositor.h0, inputIndex));
            a1.A_2 source = (a1.A_2) compositor.h0.get(inputIndex);
            A7_2.q(!source.b);
            A7_2.p("HDR input is not supported.", !T0.j.h(colorInfo));
            // The first frame fixes the color info, and every later frame must equal it, so inputs
            // with different ColorInfo are rejected.
            if (compositor.n0 == null) {
                compositor.n0 = colorInfo;
            }
            A7_2.p("Mixing different ColorInfos is not supported.", compositor.n0.equals(colorInfo));
            L0_2 frameInfo = new L0_2(texture, presentationTimeUs);
            compositor.m0.getClass();
            q0 metadata = new q0();
            a1.z_2 frame = new a1.z_2(producer, frameInfo, metadata);
            source.a.add(frame);
            // A frame on the input matching q0 triggers d(); a frame on any other input goes
            // through e with its source.
            if (inputIndex == compositor.q0) {
                compositor.d();
            } else {
                compositor.e(source);
            }
            compositor.g0.f(new a1.w_2(compositor, 2), true);
        }
    }

    @Override
    public final ListenableFuture<Object> apply(Object obj) {
        G_2 control = (G_2) this.target;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        // When the check on value and the result passes, control.g is set to G_2.k before the
        // result is handed on.
        if (l2.h_2.d(this.value, totalCaptureResult)) {
            control.g = G_2.k;
        }
        return control.i.a(totalCaptureResult);
    }

    @Override
    public final void b(Object obj) {
        // Kind 2 passes state.a and all other kinds pass item; both pass value as the second
        // argument.
        switch (this.kind) {
            case 2:
                i0_2 state = (i0_2) this.target;
                ((Z_2) obj).f(state.a, this.value);
                break;
            default:
                K_2 item = (K_2) this.target;
                int reason = this.value;
                ((Z_2) obj).n(item, reason);
                break;
        }
    }

    @Override
    public final void f(w0_2 proxy) {
        BraroviaCameraActivity braroviaCameraActivity = (BraroviaCameraActivity) this.target;
        int mode = this.value;
        // One timestamp serves both the expiry check and the interval check, so the two agree.
        long currentTimeMillis = System.currentTimeMillis();
        // The face rectangle is dropped once FACE_HOLD_MS has passed since lastFaceMillis, which
        // every detected face refreshes.
        if (currentTimeMillis - braroviaCameraActivity.lastFaceMillis > braroviaCameraActivity.FACE_HOLD_MS && braroviaCameraActivity.faceRect != null) {
            braroviaCameraActivity.faceRect = null;
            GlRenderer glRenderer = braroviaCameraActivity.renderer;
            if (glRenderer != null) {
                glRenderer.faceRect = null;
            }
        }
        // With a null image no detection starts and the frame is closed at the end.
        Image image = proxy.Y.x();
        // A new detection starts only when none is in progress, DETECTION_INTERVAL_MS has passed and an
        // image exists. Any other frame is closed at the end of the method.
        if (!braroviaCameraActivity.isDetecting && currentTimeMillis - braroviaCameraActivity.lastFaceMillis >= braroviaCameraActivity.DETECTION_INTERVAL_MS && image != null) {
            braroviaCameraActivity.isDetecting = true;
            // Rotation must be 0, 90, 180 or 270, and the format must be JPEG or YUV_420_888; the
            // checks that follow fail otherwise.
            int rotation = proxy.g0.b();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            D_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
            D_2.a("Only JPEG and YUV_420_888 are supported now", image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888);
            Image.Plane[] planes = image.getPlanes();
            int bufferSize;
            z5.a_2 inputImage;
            if (image.getFormat() == ImageFormat.JPEG) {
                // For JPEG, bufferSize is the compressed byte length, taken before the buffer is
                // rewound.
                bufferSize = image.getPlanes()[0].getBuffer().limit();
                D_2.a("Only JPEG is supported now", image.getFormat() == ImageFormat.JPEG);
                Image.Plane[] jpegPlanes = image.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                Bitmap rotated;
                // Zero rotation copies the bitmap without a matrix. Other rotations turn it with
                // filtering, so rotating a 640x480 image by 90 gives a 480x640 bitmap.
                if (rotation == 0) {
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
                }
                inputImage = new z5.a_2(rotated);
            } else {
                // Each plane is rewound so the detector reads from its start; planes with a null
                // buffer are skipped.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                inputImage = new z5.a_2(image, image.getWidth(), image.getHeight(), rotation);
                // Luma plane size plus half again for chroma. For example, a limit of 307200 gives
                // 460800.
                bufferSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            z5.a_2.a(image.getFormat(), 5, elapsedRealtime, image.getHeight(), image.getWidth(), bufferSize, rotation);
            // Taken from the detector input, so for a rotated JPEG this is the rotated size.
            // FaceRegionHandler divides by these values.
            int imageWidth = inputImage.d;
            int imageHeight = inputImage.e;
            Object detectorValue = braroviaCameraActivity.faceDetector.getValue();
            Intrinsics.checkNotNullExpressionValue(detectorValue, "<get-value>(...)");
            A5.c_2 detector = (D5.a_2) (B5.c_2) detectorValue;
            l4.r_2 task;
            // Under the detector's lock there are three outcomes. A closed detector gives a failed
            // task, and so does an input under 32 pixels on either side; otherwise detection is
            // scheduled.
            synchronized (detector) {
                if (detector.X.get()) {
                    task = Tasks.forException(new t5.a_2("This detector is already closed!", 14));
                } else if (inputImage.d >= 32 && inputImage.e >= 32) {
                    task = detector.Y.a(detector.f0, new A5.f_2(0, detector, inputImage), detector.Z.a);
                } else {
                    task = Tasks.forException(new t5.a_2("InputImage width and height should be at least 32!", 3));
                }
            }
            // Mode is passed as the facing, so mode 0 mirrors the resulting rectangle.
            FaceRegionHandler faceRegionHandler = new FaceRegionHandler(braroviaCameraActivity, mode, imageWidth, imageHeight);
            I6.B_2 successListener = new I6.B_2(faceRegionHandler, 29);
            task.getClass();
            task.c(l4.l_2.a, successListener);
            // On this path the proxy is not closed here; it is passed, with the activity, to the
            // runner attached to the task. isDetecting is set above and never cleared in this
            // method.
            task.n(new app.task.MultiTaskRunner(16, braroviaCameraActivity, proxy));
            return;
        }
        // Every frame not used for detection is closed here, which releases its image.
        proxy.close();
    }
}

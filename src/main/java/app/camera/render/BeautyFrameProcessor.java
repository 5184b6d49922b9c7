/*
 * Filters camera frames on the calling thread, which must have a current GL context. onFrame reads
 * the shared settings and returns the frame unchanged in several cases: grade and beauty are both
 * neutral, the buffer is not an OES texture, the thread has no Looper, or no framebuffer is free.
 * Otherwise it draws the frame through a FilterRenderer into a pooled RGBA framebuffer. The
 * renderer, YUV converter and handler are created on the first filtered frame and reused for later
 * ones. The result wraps the drawn texture as a new RGB VideoFrame.
 */
package app.camera.render;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import com.cloudwebrtc.webrtc.video.LocalVideoTrack;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.RendererCommon;
import org.webrtc.TextureBufferImpl;
import org.webrtc.VideoFrame;
import org.webrtc.YuvConverter;

import callbacks.IndexedRunnable;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the grade to native Android camera frames using the library's
 * ExternalVideoFrameProcessing hook.
 */
public final class BeautyFrameProcessor implements LocalVideoTrack.ExternalVideoFrameProcessing {
    /**
     * Read once per frame into a local, so a concurrent replacement cannot change the settings
     * partway through a frame.
     */
    public static volatile CameraEffects settings = CameraEffects.DEFAULT;
    public static final BeautyFrameProcessor instance = new BeautyFrameProcessor();
    public static FilterRenderer renderer;
    public static YuvConverter yuvConverter;
    public static Handler handler;

    public static final LinkedHashMap attachedTracks = new LinkedHashMap();
    public static final ArrayDeque<Object> framePool = new ArrayDeque<>();
    /**
     * framePool holds every framebuffer created, at most four; inUse marks those still wrapped in
     * a frame downstream and is the lock used while choosing among them.
     */
    public static final LinkedHashSet inUse = new LinkedHashSet();

    @Override
    public VideoFrame onFrame(VideoFrame frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        CameraEffects effects = settings;
        // ColorGrade compares field by field, so any grade with neutral values takes this path,
        // not only the DEFAULT instance itself.
        if (Intrinsics.areEqual(effects.grade, ColorGrade.DEFAULT) && Intrinsics.areEqual(effects.beauty, BeautySettings.DEFAULT)) {
            return frame;
        } else {
            VideoFrame.Buffer buffer = frame.getBuffer();
            VideoFrame.TextureBuffer texBuffer = buffer instanceof VideoFrame.TextureBuffer ? (VideoFrame.TextureBuffer) buffer : null;
            // The shader samples through samplerExternalOES, so only OES textures can be filtered.
            if (texBuffer != null && texBuffer.getType() == VideoFrame.TextureBuffer.Type.OES) {
                int width = texBuffer.getWidth();
                int height = texBuffer.getHeight();
                FilterRenderer filterRenderer = renderer;
                if (filterRenderer == null) {
                    filterRenderer = new FilterRenderer();
                    filterRenderer.initialize();
                    renderer = filterRenderer;
                }
                YuvConverter converter = yuvConverter;
                if (converter == null) {
                    converter = new YuvConverter();
                    yuvConverter = converter;
                }
                // A Handler needs a Looper; the handler made for the first thread is cached and
                // reused afterwards.
                Looper myLooper = Looper.myLooper();
                Handler handler_;
                GlTextureFrameBuffer buff;
                if (myLooper != null) {
                    Handler tempHandler = handler;
                    if (tempHandler == null) {
                        tempHandler = new Handler(myLooper);
                        handler = tempHandler;
                    }

                    handler_ = tempHandler;
                    // Reuse a pooled framebuffer that no frame still holds, or grow the pool up to four.
                    synchronized (inUse) {
                        buff = null;
                        Iterator iterator = framePool.iterator();

                        while (iterator.hasNext()) {
                            Object candidate = iterator.next();
                            if (!inUse.contains(candidate)) {
                                buff = (GlTextureFrameBuffer) candidate;
                                break;
                            }
                        }

                        if (buff != null) {
                            buff.setSize(width, height);
                            inUse.add(buff);
                        } else if (framePool.size() < 4) {
                            buff = new GlTextureFrameBuffer(GLES20.GL_RGBA);
                            framePool.addLast(buff);
                            buff.setSize(width, height);
                            inUse.add(buff);
                        } else {
                            // All four buffers are still held, so the frame goes out unfiltered
                            // rather than waiting for one.
                            buff = null;
                        }
                    }

                    if (buff == null) {
                        return frame;
                    }

                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buff.getFrameBufferId());
                    // Face is null, so this path applies only brighten and the grade; draw sends 0
                    // for the face-only effects.
                    filterRenderer.draw(
                            texBuffer.getTextureId(),
                            RendererCommon.convertMatrixFromAndroidGraphicsMatrix(texBuffer.getTransformMatrix()),
                            effects,
                            null,
                            width,
                            height);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    // Drawing must be complete before the texture is handed to consumers that may
                    // read it elsewhere.
                    GLES20.glFinish();

                    // The transform is identity because the camera matrix was already applied in
                    // the shader. The handler and converter let consumers convert to I420. The
                    // last argument is the buffer's release callback, built from the handler and
                    // this framebuffer.
                    TextureBufferImpl textureBufferImpl = new TextureBufferImpl(
                            width,
                            height,
                            VideoFrame.TextureBuffer.Type.RGB,
                            buff.getTextureId(),
                            new Matrix(),
                            handler_,
                            converter,
                            new IndexedRunnable(23, handler_, buff));

                    VideoFrame filteredFrame = new VideoFrame(textureBufferImpl, frame.getRotation(), frame.getTimestampNs());
                    return filteredFrame;
                } else {
                    return frame;
                }
            } else {
                return frame;
            }
        }
    }

}

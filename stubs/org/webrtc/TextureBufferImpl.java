// Stand-in for WebRTC's TextureBufferImpl.
package org.webrtc;

import android.graphics.Matrix;
import android.os.Handler;

/** A texture buffer; release() runs its release callback. */
public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    public final Handler toI420Handler;
    public final YuvConverter yuvConverter;
    private final Runnable releaseCallback;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
            YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.yuvConverter = yuvConverter;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    /**
     * Runs the callback on each call, unlike WebRTC, which counts retain and release calls and
     * runs it only when the count drops to zero.
     */
    public void release() {
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }
}

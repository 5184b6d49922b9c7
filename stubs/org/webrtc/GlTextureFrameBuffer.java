// Stand-in for WebRTC's GlTextureFrameBuffer (no GL: ids are handed out in turn).
package org.webrtc;

import java.util.concurrent.atomic.AtomicInteger;

/** A framebuffer with a texture of a pixel format, resized by setSize. */
public class GlTextureFrameBuffer {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    public final int pixelFormat;
    private final int frameBufferId = NEXT_ID.getAndIncrement();
    private final int textureId = NEXT_ID.getAndIncrement();
    public int width;
    public int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public int getTextureId() {
        return textureId;
    }
}

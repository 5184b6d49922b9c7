// Stand-in for WebRTC's GlTextureFrameBuffer.
package org.webrtc;

/** A GL framebuffer with a texture. */
public class GlTextureFrameBuffer {
}
